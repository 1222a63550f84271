/*
 * Tests the SDK's device-id, environment and network helpers with Robolectric. HIDDEN is one
 * decoded name used in several roles: the package, action and component of the advertising-id
 * service, a system-service name and a permission. answerHiddenService registers a service under
 * that name, and setUp drops the ProfigPreferences singleton before each test.
 */
package io.presage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PresageDeviceTest {
    private static final String HIDDEN = StringDecoder.decode("");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ProfigPreferences.setInstance(null);
    }

    /** The host answers the hidden service name with the given service. */
    private void answerHiddenService(Object service) {
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(HIDDEN, service);
    }

    /**
     * Builds a PackageInfo whose package and applicationInfo share the given name, with the given
     * flags and install time.
     */
    private static PackageInfo app(String name, int flags, long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = firstInstallTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void deviceIdComesFromTheAdvertisingService() throws Exception {
        // With a package of that name installed, the provider takes the service path, as the
        // isFallback false assertion below shows.
        shadowOf(app.getPackageManager()).installPackage(app(HIDDEN, 0, 0));
        // Answers each transaction like a remote service: transaction 1 returns the id string and
        // every other returns the int 0. writeNoException comes first, as the reply's exception
        // header.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("advertising-id");
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        };
        // A bind to an intent with action and package HIDDEN is connected to this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(HIDDEN).setPackage(HIDDEN),
                new ComponentName(app, HIDDEN), service);
        // getIdInfo runs on its own thread so that this thread stays free to idle the main looper
        // in await while the binding completes.
        FutureTask<DeviceIdInfo> idInfo = new FutureTask<>(() -> DeviceIdProvider.getIdInfo(app));
        new Thread(idInfo).start();
        LocalServer.await(idInfo::isDone);
        assertEquals("advertising-id", idInfo.get().getId());
        // The 0 returned for the other transaction goes with tracking allowed.
        assertTrue(idInfo.get().isTrackingAllowed());
        assertFalse(idInfo.get().isFallback());
    }

    @Test
    public void deviceIdFallsBackToTheFirstSystemAppsInstallTime() {
        // Two system apps are installed in the order b then a, with times 5 and 7, followed by a
        // user app with time 9.
        shadowOf(app.getPackageManager()).installPackage(app("b.system", ApplicationInfo.FLAG_SYSTEM, 5));
        shadowOf(app.getPackageManager()).installPackage(app("a.system", ApplicationInfo.FLAG_SYSTEM, 7));
        shadowOf(app.getPackageManager()).installPackage(app("a.user", 0, 9));
        DeviceIdInfo idInfo = DeviceIdProvider.getIdInfo(app);
        // The expected id is the name-based UUID of "7", a.system's time, rather than b.system's
        // earlier 5 or the user app's 9.
        assertEquals(UUID.nameUUIDFromBytes("7".getBytes(StandardCharsets.UTF_8)).toString(), idInfo.getId());
        assertTrue(idInfo.isFallback());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void environmentTellsCountryLanguageAndPermissions() {
        EnvironmentInfo environment = new EnvironmentInfo(app);
        // The fr-rFR qualifier sets the locale, and the country comes back as the three-letter
        // code FRA.
        assertEquals("fr", environment.getLanguage());
        assertEquals("FRA", environment.getCountry());
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkCountryIso("de");
        // Once telephony is registered under the hidden name, the same instance reports DEU from
        // the network country "de". So the country is read on every call, not cached at
        // construction.
        answerHiddenService(telephony);
        assertEquals("DEU", environment.getCountry());
        assertEquals(Build.VERSION.RELEASE, environment.getUserAgent());
        assertFalse(environment.hasPermission(Manifest.permission.CAMERA));
        // The permission is likewise checked on every call, so a grant made after construction
        // turns the answer to true.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(environment.hasPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void networkStateNeedsThePermissionAndTellsWifi() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Connectivity is registered under the hidden name before the helpers are called.
        answerHiddenService(connectivity);
        assertNull(NetworkInfoUtils.a(app));
        assertFalse(NetworkInfoUtils.b(app));
        // The permission granted here is the one named HIDDEN.
        shadowOf(app).grantPermissions(HIDDEN);
        assertTrue(NetworkInfoUtils.b(app));
        assertFalse(NetworkInfoUtils.a(NetworkInfoUtils.a(app)));
        // A connected wifi network with subtype 0, marked available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkInfoUtils.a(NetworkInfoUtils.a(app)));
    }
}
