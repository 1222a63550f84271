/*
 * Builds and caches two OkHttpClient instances, one with an SSL socket factory made from a
 * certificate held as text and one without. Both share a 10 MB disk cache in the app cache
 * directory. Both run SignatureInterceptor: for any URL containing the default endpoint, it hashes
 * the part after the endpoint together with fixed decoded parts, then appends the hex result to
 * the URL. The hash is computed through sign, hexDigestOf, hexDigest, digest and toHex. getClient
 * sets up the shared cache before either client is built, and each client is created on its first
 * request.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.ApplicationHolder;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config.ConfigSingleton;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http.config.DefaultSettings;

public class HttpClientProvider {
    private static OkHttpClient plainClient;
    private static OkHttpClient sslClient;
    private static Cache cache;
    private static File cacheDir;
    private static long timeoutMillis = 1000;

    /**
     * Decoded once at class load and mixed into every signature.
     */
    private static final String signSalt =
            StringDecoder.decode("");
    /**
     * Unlike the other parts, which are locals, this and signPartI are static fields reassigned on
     * every sign call.
     */
    private static String signPartH;

    private static String signPartI;

    // appends a signature of the path to requests sent to the default endpoint
    private static class SignatureInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request origin = chain.request();
            Request.Builder request = origin.newBuilder();
            HttpUrl httpUrl = origin.url();
            origin.headers();
            if (httpUrl != null) {
                try {
                    String originUrl = httpUrl.toString();
                    // Only URLs containing the endpoint are signed; others pass through unchanged.
                    // Example: with endpoint E and URL E + "api/x?a=1", tempUrl becomes
                    // "api/x?a=1", so the query string is part of what gets signed.
                    if (originUrl.contains(DefaultSettings.getEndpoint())) {
                        String tempUrl;
                        if (originUrl.startsWith(DefaultSettings.getEndpoint())) {
                            tempUrl = originUrl.replaceFirst(DefaultSettings.getEndpoint(), "");
                        } else {
                            tempUrl = originUrl.replaceFirst(DefaultSettings.getEndpoint(), "");
                        }
                        String hash =
                                sign(tempUrl);
                        // The separator placed before the hash depends on whether the URL already
                        // contains a given decoded marker; the hash follows the full original URL,
                        // query included.
                        String newUrl = originUrl.contains(
                                StringDecoder.decode(""))
                                ? httpUrl + StringDecoder.decode("") + hash :
                                httpUrl + StringDecoder.decode("") + hash;
                        request.url(newUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return chain.proceed(request.build());
        }
    }

    /**
     * Concatenates fixed decoded parts, the salt and the given path in a fixed order, hashes the
     * result with the algorithm chosen in digest, and lowercases the hex. Changing the order or
     * any part changes every signature produced.
     */
    public static String sign(String url) {
        String signPartA =
                StringDecoder.decode("");
        signPartH =
                StringDecoder.decode("");
        String signPartB =
                StringDecoder.decode("");
        signPartI =
                StringDecoder.decode("");
        String signPartC =
                StringDecoder.decode("");
        String signPartD =
                StringDecoder.decode("");
        String signPartE =
                StringDecoder.decode("");
        String signPartF =
                StringDecoder.decode("");
        String signPartG =
                StringDecoder.decode("");
        String signPartJ =
                StringDecoder.decode("");
        return hexDigestOf(StringDecoder.decode("") + signPartA + signPartH
                + StringDecoder.decode("") + signPartB
                + StringDecoder.decode("") + signPartI
                + StringDecoder.decode("") + signPartD
                + StringDecoder.decode("") + signSalt + signPartC + signPartG
                + StringDecoder.decode("") + signPartE + signPartJ + signPartF + url).toLowerCase();
    }

    /**
     * Each stream becomes a certificate entry under the aliases "0", "1" and so on, and the trust
     * manager is built from only these entries. Any failure is logged and null is returned.
     */
    private static SSLSocketFactory createSslSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(""));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty store, which must happen before entries can be set.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // The certificate is parsed from the stream before that stream is closed just
                // below.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));

                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        //ignore
                    }
                }
            }
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(""));
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OkHttpClient getClient(boolean ssl) {
        // Runs before either builder because both read the static cache field; 10 * 1024 * 1024 is
        // 10,485,760 bytes.
        if (cacheDir == null || cache == null) {
            cacheDir = ApplicationHolder.getApplication().getApplicationContext().getCacheDir();
            cache = new Cache(cacheDir, 10 * 1024 * 1024);
        }
        if (ssl) {
            if (sslClient == null) {
                buildSslClient();
            }
            return sslClient;
        } else {
            if (plainClient == null) {
                buildPlainClient();
            }
            return plainClient;
        }
    }

    //ssl trusted client
    private static void buildSslClient() {
        //logging
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set level
        if (ApplicationHolder.isDebug()) {
            // Outside debug the level stays at the interceptor's default, NONE, so nothing is
            // logged.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        try {
            // The certificate text from ConfigSingleton is written into an okio Buffer so it can
            // be read as an InputStream.
            InputStream trustCert = new Buffer().writeUtf8(
                    ConfigSingleton.getInstance().defaultValue).inputStream();
            SSLSocketFactory socketFactory = createSslSocketFactory(trustCert);
            // With a null factory the builder keeps the platform's default TLS settings.
            if (socketFactory != null) {
                builder.sslSocketFactory(socketFactory);
            }
            trustCert.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Interceptors run in the order added, so the logging interceptor sees the URL after
        // SignatureInterceptor has signed it.
        sslClient =
                builder
                        .addInterceptor(new SignatureInterceptor())
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .cache(cache)
                        .build();
    }

    //plain client
    private static void buildPlainClient() {
        //logging
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set level
        if (ApplicationHolder.isDebug()) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        // Same interceptors, timeouts and cache as the SSL client, but with the builder's default
        // socket factory.
        plainClient =
                new OkHttpClient.Builder()
                        .addInterceptor(new SignatureInterceptor())
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(logging)
                        .cache(cache)
                        .build();
    }

    private static byte[] digestWith(byte[] b, String algorithm) {
        // If the algorithm is missing, the result stays an empty array, so toHex returns an empty
        // string rather than throwing.
        byte[] bytes = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(b);
            bytes = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String hexDigestOf(String toDigest) {
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        return hexDigest(toDigest.getBytes());
    }

    public static String hexDigest(byte[] toDigest) {
        return toHex(digest(toDigest));
    }

    public static byte[] digest(byte[] input) {
        return digestWith(input, StringDecoder.decode(""));
    }

    static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
            'F'};

    public static String toHex(byte[] bytes) {
        // Each byte gives two characters. Example: byte 0xAF (-81) gives 'A' from the high nibble
        // and 'F' from the low one. The & 0x0F after >>> 4 drops the sign-extended bits of
        // negative bytes.
        char[] hex = new char[bytes.length << 1];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            hex[j++] = HEX_DIGITS[(bytes[i] >>> 4) & 0x0F];
            hex[j++] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(hex);
    }
}
