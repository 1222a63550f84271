/*
 * Tests how CallbackObserver maps failures to onError(code, msg). One test goes end to end through
 * ServiceFactory and the location host; the others feed a Throwable straight into
 * onError(Throwable). Host makes the connectivity lookup by decoded name return the real
 * connectivity service, because the offline case depends on the active network.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.PluginApplication;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.ApiService;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.PluginServers;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.IpApiLocation;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** P6: the HTTP stack against the replacement server, and how CallbackObserver maps each error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallbackObserverTest.Host.class)
public class CallbackObserverTest {

    /** The connectivity service's name is hidden: this host answers it with the connectivity service. */
    public static class Host extends PluginApplication {
        @Override
        public Object getSystemService(String name) {
            // Only the decoded name is rewritten; every other name passes through unchanged.
            return super.getSystemService(name.equals(StringDecoder.decode("")) ? Context.CONNECTIVITY_SERVICE : name);
        }
    }

    /**
     * Keeps the last code and message passed to onError(int, String) and ignores successes.
     */
    private static class Recorder<T> extends CallbackObserver<T> {
        int code;
        String msg;

        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * Calls the Throwable overload directly, so the mapping runs synchronously with no network
     * call.
     */
    private static Recorder<Object> mapped(Throwable error) {
        Recorder<Object> recorder = new Recorder<>();
        recorder.onError(error);
        return recorder;
    }

    @Test
    public void anHttpErrorFromTheServerReachesOnErrorWithItsBody() throws Exception {
        // start puts the plugin server in place, then locationHost makes every lookup answer 400
        // with that body.
        PluginServers.start();
        PluginServers.locationHost(400, "bad request");
        Recorder<IpApiLocation> recorder = new Recorder<>();
        ServiceFactory.getService(ApiService.class).fetchIpApiLocation().subscribe(recorder);
        // The assertions follow subscribe with no waiting, so the error has to reach the recorder
        // before subscribe returns. An HTTP 400 maps to -3, with the response body as the message.
        assertEquals(-3, recorder.code);
        assertEquals("bad request", recorder.msg);
    }

    @Test
    public void noNetworkAndTimeoutsAreCodeOne() {
        // as okhttp raises a read timeout: the socket's closing is its cause
        SocketTimeoutException readTimeout = new SocketTimeoutException("timeout");
        // The cause chain matches a real read timeout, so the mapping sees the socket's closing
        // behind the timeout.
        readTimeout.initCause(new SocketException("Socket closed"));
        Recorder<Object> timeout = mapped(readTimeout);
        assertEquals(1, timeout.code);
        assertEquals("timeout", timeout.msg);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the code becomes 1, even for a server error whose code would
        // parse as 42 in aServerErrorCodeIsParsed; the message is kept.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Recorder<Object> offline = mapped(new CHttpRuntimeException("42", "quota"));
        assertEquals(1, offline.code);
        assertEquals("quota", offline.msg);
    }

    @Test
    public void aServerErrorCodeIsParsed() {
        // With the network left as Robolectric sets it up, the string code "42" parses to the int
        // 42.
        Recorder<Object> recorder = mapped(new CHttpRuntimeException("42", "quota"));
        assertEquals(42, recorder.code);
        assertEquals("quota", recorder.msg);
    }
}
