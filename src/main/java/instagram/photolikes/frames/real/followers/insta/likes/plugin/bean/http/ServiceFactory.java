/*
 * Creates Retrofit service proxies from one shared Retrofit instance. That instance is built on
 * first use against DefaultSettings' endpoint, with the SSL client from HttpClientProvider, the
 * JSON converters and the RxJava 2 call adapter.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config.DefaultSettings;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceFactory {
    private static OkHttpClient client;
    private static Retrofit retrofit;

    public static <T> T createService(Class<T> clz) {
        return getService(clz);
    }
    // build a new retrofit with specified endpoint
    private static Retrofit buildRetrofit(String endpoint) {
        if (client == null) {
            client = HttpClientProvider.getClient(true);
        }
        return new Retrofit.Builder().baseUrl(endpoint)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();
    }

    public static <T> T getService(Class<T> clz) {
        if (retrofit == null) {
            // The endpoint is read only once. Retrofit rejects a base URL whose path lacks a
            // trailing slash.
            retrofit = buildRetrofit(DefaultSettings.getEndpoint());
        }
        // Each call returns a new proxy, but all proxies share one client and its cache.
        return retrofit.create(clz);
    }
}
