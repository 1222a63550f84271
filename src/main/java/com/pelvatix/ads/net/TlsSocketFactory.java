/*
 * Wraps the platform's SSL socket factory so that each SSL socket it creates has its enabled
 * protocols and cipher suites narrowed to the intersection of what the platform supports and two
 * fixed preference lists. A single instance is built while the class loads. During that build,
 * initialize obtains an SSLContext through a ContextFactory, keeps the context's socket factory as
 * the delegate, and probes one throwaway socket to compute both intersections. Each createSocket
 * overload forwards to the delegate and passes the result through configureSocket. If setup fails,
 * getInstance returns null instead of a factory.
 */
package com.pelvatix.ads.net;

import com.pelvatix.ads.Logger;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Custom SSLSocketFactory to cap the protocol and cipher suite on Android
 * platforms.
 * <p/>
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Declared before INSTANCE on purpose: static fields initialize in source order, and
     * initialize logs through this field while INSTANCE is being built.
     */
    private static final Logger logger = Logger.a(TlsSocketFactory.class);


    /**
     * Preferred protocol names. Only those the platform also reports as supported end up enabled.
     */
    private static final String[] defaultProtocols = new String[]{
            StringDecoder.decode(""), StringDecoder.decode("")
    };

    /**
     * Cipher suites that may be enabled if the platform supports them
     */
    private static final String[] defaultCipherSuites = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * This variable holds the class name to use for creating SSLContext instances.
     */
    private static String contextFactoryClassName = null;

    /**
     * Singleton pattern.
     */
    private static volatile TlsSocketFactory INSTANCE = new TlsSocketFactory().initialize();

    /**
     * Gets the shared socket factory.
     *
     * @return the shared {@link javax.net.ssl.SSLSocketFactory}, or null if initialization failed
     */
    public static TlsSocketFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Factory for creating an SSLContext instance.
     */
    public interface ContextFactory {
        /**
         * Receives the protocol name and must return an initialized context; both checked
         * exceptions propagate to initialize, which then leaves the factory null.
         */
        public SSLContext createContext(String protocol) throws NoSuchAlgorithmException, KeyManagementException;
    }

    /**
     * Default context factory.
     */
    private class DefaultContextFactory implements ContextFactory {
        @Override
        public SSLContext createContext(String protocol) throws NoSuchAlgorithmException, KeyManagementException {
            SSLContext context = SSLContext.getInstance(protocol);
            // Null key managers, trust managers and random source make the context use the
            // platform defaults for each.
            context.init(null, null, null);
            return context;
        }

    }

    /**
     * Set only by a successful initialize. Every createSocket overload depends on it.
     */
    private SSLSocketFactory delegateFactory;
    private String[] enabledCipherSuites = null;
    private String[] enabledProtocols = null;

    private TlsSocketFactory() {
    }

    /**
     * Applied to the delegate's output so callers always receive sockets restricted to the
     * computed lists. Non-SSL sockets are returned unchanged.
     */
    private Socket configureSocket(final Socket socket) {
        if (socket instanceof SSLSocket) {
            if (Logger.b(android.util.Log.DEBUG)) {
                logger.b(StringDecoder.decode(""));
            }

            // A failure here is logged and the socket is still returned. If the protocol call
            // throws, the cipher suites are left at the platform's choice.
            try {
                ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
                ((SSLSocket) socket).setEnabledCipherSuites(enabledCipherSuites);
            } catch (Exception e) {
                logger.e(StringDecoder.decode("") + e.getMessage());
            }
        }
        return socket;
    }

    /**
     * Finds common entries between the two arrays.
     *
     * @param left  one array
     * @param right oher array
     * @return array of common entries.
     */
    private static String[] intersect(final String[] left, final String[] right) {
        HashSet<String> leftSet = new HashSet<String>(Arrays.asList(left));
        Set<String> rightSet = new HashSet<String>(Arrays.asList(right));
        // Keeps only right-hand entries also found on the left. For example, supported {A, B, C}
        // and preferred {B, D} give {B}. Duplicates collapse, and the result order follows HashSet
        // iteration, not either input.
        rightSet.retainAll(leftSet);
        return rightSet.toArray(new String[0]);
    }

    /**
     * Sets up the delegate factory and the enabled protocols and cipher suites.
     *
     * @return this instance, or null if the setup failed
     */
    private TlsSocketFactory initialize() {
        if (Logger.b(android.util.Log.DEBUG)) {
            logger.b(StringDecoder.decode(""));
        }

        try {
            SSLContext context = createSslContext();
            // A null context makes the whole factory unusable, so setup stops here and INSTANCE
            // becomes null.
            if (context == null) {
                logger.e(StringDecoder.decode(""));
                return null;
            }

            delegateFactory = context.getSocketFactory();

            // An unconnected socket is created only to ask which protocols and suites this
            // platform supports. It is closed right after probing.
            SSLSocket sslSocket = ((SSLSocket) delegateFactory.createSocket());
            // Supported list goes on the left and preferred list on the right, so the result is
            // drawn from the preferred names.
            enabledProtocols = intersect(sslSocket.getSupportedProtocols(), defaultProtocols);
            enabledCipherSuites = intersect(sslSocket.getSupportedCipherSuites(), defaultCipherSuites);
            sslSocket.close();

            if (Logger.b(android.util.Log.DEBUG)) {
                logger.b(StringDecoder.decode("") + Arrays.toString(enabledProtocols));
                logger.b(StringDecoder.decode("") + Arrays.toString(enabledCipherSuites));
            }
        } catch (Exception e) {
            // Any exception while probing or creating the context is logged, and null is returned
            // so getInstance reports failure.
            logger.c(StringDecoder.decode(""), e);
            return null;
        }
        return this;
    }

    private SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
        ContextFactory factory = null;
        // During the static build of INSTANCE this field is still null, so that first setup always
        // uses the default factory.
        if (contextFactoryClassName != null) {
            try {
                Class<?> factoryClass = Class.forName(contextFactoryClassName);
                // Requires a no-argument constructor and a class implementing ContextFactory.
                // Either failure is logged and the default factory is used instead.
                factory = (ContextFactory) factoryClass.newInstance();
            } catch (Exception e) {
                logger.e(StringDecoder.decode("") + contextFactoryClassName +
                        StringDecoder.decode(""));
            }
        }

        // if factory is still null, use the default implementation
        if (factory == null) {
            factory = new DefaultContextFactory();
        }

        // The protocol name passed here selects which SSLContext algorithm the factory requests.
        return factory.createContext(StringDecoder.decode(""));
    }

    //region SSLSocketFactory
    @Override
    public Socket createSocket(final String host, final int port) throws IOException {
        // Each overload below follows the same pattern: let the delegate open the socket, then
        // restrict it in configureSocket.
        return configureSocket(delegateFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
        return configureSocket(delegateFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return configureSocket(delegateFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return configureSocket(delegateFactory.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
        return configureSocket(delegateFactory.createSocket(s, host, port, autoClose));
    }

    /**
     * Reports the intersected list rather than the delegate's defaults, matching what
     * configureSocket enables.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return enabledCipherSuites;
    }

    /**
     * Returns the same intersected list, so callers never see suites beyond the preferred ones.
     */
    @Override
    public String[] getSupportedCipherSuites() {
        return enabledCipherSuites;
    }
    //endregion
}
