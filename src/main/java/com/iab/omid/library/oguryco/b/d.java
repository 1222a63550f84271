package com.iab.omid.library.oguryco.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.oguryco.adsession.ErrorType;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONObject;

public class d {

    private static d a = new d();

    // Private constructor to prevent external instantiation
    private d() {
    }

    /**
     * Exposes a singleton instance
     */
    public static d a() {
        return a;
    }

    /**
     * Calls a javascript function with no args
     *
     * @param webView to run javascript
     */
    public void a(WebView webView) {
        a(webView, StringDecoder.decode(""), new Object[0]);
    }

    /**
     * Calls a javascript function with a float argument
     *
     * @param webView    to run javascript
     * @param floatValue argument to call with
     */
    public void a(WebView webView, float floatValue) {
        a(webView, StringDecoder.decode(""), floatValue);
    }

    /**
     * Calls a javascript function with argument(s)
     *
     * @param webView   to run javascript
     * @param errorType first argument to call with
     * @param message   second argument to call with
     */
    public void a(WebView webView, ErrorType errorType, String message) {
        a(webView, StringDecoder.decode(""), errorType.toString(), message);
    }

    /**
     * Calls a javascript function with argument(s); the json argument is left out when null
     *
     * @param jsMethodName first argument to call with
     * @param jsonValue    second argument to call with
     */
    public void a(WebView webView, String jsMethodName, JSONObject jsonValue) {
        if (jsonValue != null) {
            a(webView, StringDecoder.decode(""), jsMethodName, jsonValue);
        } else {
            a(webView, StringDecoder.decode(""), jsMethodName);
        }
    }

    /**
     * Calls a javascript function with argument(s)
     *
     * @param jsMethodName first argument to call with
     * @param jsonValue1   second argument to call with
     * @param jsonValue2   third argument to call with
     */
    public void a(WebView webView, String jsMethodName, JSONObject jsonValue1, JSONObject jsonValue2) {
        a(webView, StringDecoder.decode(""), jsMethodName, jsonValue1, jsonValue2);
    }

    //Package-private only for UTs
    @VisibleForTesting
    void a(WebView webView, String jsMethodName, Object... args) {
        if (webView != null) {
            StringBuilder js = new StringBuilder(128);
            js.append(StringDecoder.decode(""));
            js.append(jsMethodName);
            js.append(StringDecoder.decode(""));
            a(js, args);
            js.append(StringDecoder.decode(""));
            a(webView, js);
        } else {
            com.iab.omid.library.oguryco.d.c.a(StringDecoder.decode("") + jsMethodName);
        }
    }

    //Package-private only for UTs
    @VisibleForTesting
    void a(WebView webView, StringBuilder js) {
        String script = js.toString();

        Handler handler = webView.getHandler();

        // Load on the WebView's own thread when called from another one
        if (handler != null && Looper.myLooper() != handler.getLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        } else {
            webView.loadUrl(script);
        }
    }

    /**
     * Calls a javascript function with argument(s)
     *
     * @param jsonValue1 first argument to call with
     */
    public void a(WebView webView, JSONObject jsonValue1) {
        a(webView, StringDecoder.decode(""), new Object[]{jsonValue1});
    }

    //Package-private only for UTs
    @VisibleForTesting
    void a(StringBuilder js, Object[] args) {
        if (args != null && args.length > 0) {
            for (Object o : args) {
                if (o == null) {
                    js.append('"');
                    js.append('"');
                } else if (!(o instanceof String)) {
                    js.append(o);
                } else {
                    String str = o.toString();
                    if (str.startsWith(StringDecoder.decode(""))) {
                        js.append(str);
                    } else {
                        js.append('"');
                        js.append(str);
                        js.append('"');
                    }
                }
                js.append(StringDecoder.decode(""));
            }
            // Drop the trailing separator
            int len = js.length();
            js.setLength(len - 1);
        }
    }

    public boolean a(WebView webView, String jsMethodName) {
        if (webView != null && !TextUtils.isEmpty(jsMethodName)) {
            webView.loadUrl(StringDecoder.decode("") + jsMethodName);
            return true;
        }
        return false;
    }

    public void b(WebView webView) {
        a(webView, StringDecoder.decode(""), new Object[0]);
    }

    public void b(WebView webView, String sutArrayString) {
        if (sutArrayString != null) {
            String jsMethodName = StringDecoder.decode("").replace(StringDecoder.decode(""), sutArrayString);
            a(webView, jsMethodName);
        }
    }

    public void c(WebView webView, String message) {
        a(webView, StringDecoder.decode(""), message);
    }

    public void d(WebView webView, String state) {
        a(webView, StringDecoder.decode(""), state);
    }

}
