/*
 * Robolectric tests of the SDK's device helpers: the notification channel and its cached images,
 * the unknown-sources check, digests, and network, screen and standby states. Where the code asks
 * for a system service by a name the platform does not answer, Host.context fills the lookup with
 * the listed real services. The order of the listed services matters, because Host hands them out
 * in turn.
 */
package io.presage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import io.presage.LocalServer;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notificationChannelIsMadeAndImagesLoadedOnceThenKept() throws Exception {
        // The context answers the helper's service lookup with the notification manager.
        NotificationChannel channel = NotificationHelper.ensureNotificationChannel(Host.context(Context.NOTIFICATION_SERVICE));
        assertEquals(NotificationManager.IMPORTANCE_MIN, channel.getImportance());
        assertEquals(Notification.VISIBILITY_SECRET, channel.getLockscreenVisibility());
        // The channel is also registered with the system manager, not just built and returned.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel.getId()));

        List<Bitmap> images = new ArrayList<>();
        // The three images are decoded on the file runner and delivered through the callback.
        // NATIVE graphics mode gives real pixel data and widths.
        TaskRunner runner = RunnerProvider.get().fileRunner();
        for (int which = 0; which < 3; which++) {
            NotificationHelper.loadResource(app, which, runner, images::add);
        }
        // Results arrive asynchronously, so the list is only read once all three are in.
        LocalServer.await(() -> images.size() == 3);
        assertNotNull(images.get(0));
        assertEquals(8, images.get(1).getWidth());
        assertEquals(0xffe53935, images.get(2).getPixel(0, 0));
        // A repeat request for index 1 returns the same Bitmap instance, so each image is decoded
        // once and then kept.
        NotificationHelper.loadResource(app, 1, runner, images::add);
        assertSame(images.get(1), images.get(3));
        // Only indexes 0 to 2 are valid; 3 is rejected.
        assertThrows(IllegalArgumentException.class, () -> NotificationHelper.loadResource(app, 3, runner, images::add));
    }

    @Test
    public void unknownSourcesNeedThePermissionAndTheSetting() {
        // The install-package capability alone is not enough. The granted permission is needed
        // too, and removing the capability again turns the check off.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertFalse(UnknownSourcesChecker.isUnknownSourcesEnabled(app));
        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        assertTrue(UnknownSourcesChecker.isUnknownSourcesEnabled(app));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        assertFalse(UnknownSourcesChecker.isUnknownSourcesEnabled(app));
    }

    @Test
    public void digestsRunAKnownAlgorithmAndFailOnAnUnknownOne() throws Exception {
        // each byte's format is hidden, so only the run itself is checked
        assertNotNull(HashUtils.digest("value".getBytes("UTF-8"), "SHA-256"));
        // A null input gives null instead of throwing.
        assertNull(HashUtils.digest(null, "SHA-256"));
        // StringDigestA's algorithm is unavailable here, so the NoSuchAlgorithmException comes
        // back wrapped in HashException.
        Exception e = assertThrows(Exception.class, () -> new StringDigestA().digest(new byte[1]));
        assertTrue(e instanceof HashException && e.getCause() instanceof NoSuchAlgorithmException);
    }

    @Test
    public void networkScreenAndStandbyStatesAreReadFromTheirServices() {
        Context network = Host.context(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Setting the default network's names by reflection makes it report as mobile LTE.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        ReflectionHelpers.setField(mobile, "mSubtypeName", "LTE");
        assertTrue(NetworkUtils.isMobileConnected(network));
        // The network name is the type name, a separator and the subtype name.
        assertEquals("MOBILE" + StringDecoder.decode("") + "LTE", NetworkUtils.getNetworkName(network));
        assertEquals("LTE", NetworkUtils.getNetworkType(network));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isMobileConnected(network));
        // With no active network, the type falls back to a fixed decoded value instead of null.
        assertEquals(StringDecoder.decode(""), NetworkUtils.getNetworkType(network));

        // Two names are listed because the user-present check asks for two services, which the
        // context answers in this order.
        Context screen = Host.context(Context.KEYGUARD_SERVICE, Context.POWER_SERVICE);
        assertTrue(DeviceStateUtils.isUserPresent(screen));
        // A non-interactive screen means the user is not present, and it also makes isScreenOff
        // true.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertFalse(DeviceStateUtils.isUserPresent(screen));
        assertTrue(DeviceStateUtils.isScreenOff(Host.context(Context.POWER_SERVICE)));

        // Read through the plain application, the bucket comes out as 0. Through a context that
        // answers the usage stats lookup, it is the shadow's RARE bucket.
        assertEquals(0, AppStandbyUtils.getAppStandbyBucket(app));
        shadowOf(app.getSystemService(UsageStatsManager.class)).setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE);
        assertEquals(UsageStatsManager.STANDBY_BUCKET_RARE, AppStandbyUtils.getAppStandbyBucket(Host.context(Context.USAGE_STATS_SERVICE)));
    }
}
