/*
 * Robolectric tests that drive ConfigManager against the plugin server from PluginServers and
 * check where each reply lands. A reply can reach the view callback, private fields of the
 * PluginManager singleton, the ad module's static fields or shared preferences. Replies are
 * awaited by polling, with the main looper idled between checks, until the callback has recorded
 * something. Before and after each test the server's settings file is copied fresh, so a test that
 * rewrites SETTINGS or swaps in a location host leaves nothing behind for the next one.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ads.module.MoPubAd;

import io.presage.LocalServer;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.PluginManager;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.ClientEventResponse;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.DownloadInfo;
import instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.config.RemoteConfigBean;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P1-P5: a ConfigManager built as the app's screens build it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every callback from the manager, as a pair of flag and payload, in the order received; tests
     * read the first entry.
     */
    private final List<Object[]> shown = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        PluginServers.start();
    }

    @After
    public void restoreLocationHost() throws Exception {
        // Running start again copies the shipped settings over any the test wrote and points the
        // proxy back at the plugin server, undoing locationHost.
        PluginServers.start();
    }

    /** As a screen: the app's context, the screen as the view, the SIM operator and the VPN type. */
    private ConfigManager manager(String operatorCode) {
        return new ConfigManager(app, (flag, t) -> shown.add(new Object[]{flag, t}), operatorCode, 0);
    }

    /** Runs the main looper until the view is shown something; returns what it was shown with its flag. */
    private Object[] awaitShown() throws Exception {
        // Fails after ten seconds, so a manager that never reports makes the test fail rather than
        // hang.
        LocalServer.await(() -> !shown.isEmpty());
        return shown.get(0);
    }

    /**
     * Reads the named private field from PluginManager.getInstance() by reflection. A misspelt
     * name makes getDeclaredField throw NoSuchFieldException.
     */
    private static Object kept(String name) throws Exception {
        Field field = PluginManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(PluginManager.getInstance());
    }

    @Test
    public void fetchConfigReachesPluginManagerTheAdModuleAndTheView() throws Exception {
        manager("310260").fetchConfig();
        Object[] result = awaitShown();
        assertEquals(ConfigManager.DEFAULT_KEY, result[0]);
        RemoteConfigBean config = (RemoteConfigBean) result[1];
        assertEquals("1.2", config.getCfg_prom_version());
        assertEquals(6, config.getAndroidConfig().getCfg_nativead_display_interval());

        // The values come from the shipped settings. assertEquals on Object compares boxed types,
        // so 2f fails against a double field and 3L fails against an int field.
        assertEquals(2f, kept("promInterval"));
        assertEquals(3L, kept("clickGetCoinsWallAppCounts"));
        assertEquals(4, kept("rewardedAdCounts"));
        assertEquals(false, kept("hideAllAds"));
        assertEquals(true, kept("hideVip"));
        assertEquals(30, kept("pagePromotionInterval"));
        // 86400000 milliseconds is 24 hours.
        assertEquals(86400000L, kept("zdcj"));
        assertTrue(((String) kept("configJson")).contains("androidConfig"));

        // The ad module's static fields are written as a side effect of the same fetch.
        assertEquals(0, MoPubAd.autoCloseMode);
        assertEquals(6, MoPubAd.maxAdCount);
        assertEquals(2, MoPubAd.retryLimit);
        // the ad module's preferences hold the intervals written (their hidden names may fall together)
        assertTrue(app.getSharedPreferences(MoPubAd.prefsName, 0).getAll().containsValue(2));
    }

    @Test
    public void configWithoutAndroidConfigStillReachesPluginManager() throws Exception {
        // Overwrites the copied settings with a cfg that has no androidConfig. startServer copied
        // the file fresh, so only this test sees this version.
        Files.write(PluginServers.SETTINGS.toPath(),
                "{\"cfg\": {\"cfg_prom_interval\": 9, \"cfg_login_saram\": 7}}".getBytes(StandardCharsets.UTF_8));
        manager("310260").fetchConfig();
        RemoteConfigBean config = (RemoteConfigBean) awaitShown()[1];
        assertNull(config.getAndroidConfig());
        // cfg_prom_interval 9 arrives as promInterval 9f and cfg_login_saram 7 arrives as
        // loginSaram 7, even with no androidConfig to read.
        assertEquals(9f, kept("promInterval"));
        assertEquals(7, kept("loginSaram"));
    }

    @Test
    public void ipLocationIsSavedWithItsCheckTime() throws Exception {
        // the names are hidden and fall together, so each value is read back as it is written
        List<Object> saved = new ArrayList<>();
        // Each change appends the value stored under the changed key, so the list holds values in
        // write order even when keys coincide.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> saved.add(prefs.getAll().get(key));
        // The listener stays in a local variable for the whole test because SharedPreferences
        // keeps its listeners only through weak references.
        app.getSharedPreferences(StringDecoder.decode(""), 0).registerOnSharedPreferenceChangeListener(listener);
        long before = System.currentTimeMillis();
        manager("310260").fetchIpApiLocation(false, "1.0", "1.2");
        // Six location values plus the check time make seven writes.
        LocalServer.await(() -> saved.size() == 7);
        // the server's listed place for this machine's address, then the check time
        assertEquals(Arrays.asList("127.0.0.1", "ZZ", "Loopback", "Localhost", "0.5", "1.5"), saved.subList(0, 6));
        // The check time is a millisecond timestamp taken after the call started, so it is at
        // least before.
        assertTrue((Long) saved.get(6) >= before);
        // A successful lookup only saves; the view is told nothing.
        assertTrue(shown.isEmpty());
    }

    @Test
    public void failedLookupsFallBackToTheSavedInfo() throws Exception {
        // The location host now answers 503 to every request, and requests counts how many arrive.
        AtomicInteger requests = PluginServers.locationHost(503, "busy");
        manager("310260").fetchIpApiLocation(false, "1.0", "1.2");
        Object[] result = awaitShown();
        assertEquals(ConfigManager.INFO_KEY, result[0]);
        // Once the lookup fails, the view receives INFO_KEY with a null payload.
        assertNull(result[1]);
        // Exactly two requests reach the busy host before the fallback.
        assertEquals(2, requests.get());
    }

    @Test
    public void aReplyWithoutIpIsNotAskedAgain() throws Exception {
        // A 200 reply of {} parses but carries no ip.
        AtomicInteger requests = PluginServers.locationHost(200, "{}");
        manager("310260").fetchIpLocation(false, "1.0", "1.2");
        assertEquals(ConfigManager.INFO_KEY, awaitShown()[0]);
        // The pause and the idle give any retry time to be posted and run before the count is
        // read; the count must still be one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.get());
    }

    @Test
    public void clientEventKeepsTheStoreTesterFlag() throws Exception {
        ConfigManager manager = manager("310260");
        manager.reportClientEvent("1.0", "1.2");
        ClientEventResponse reply = (ClientEventResponse) awaitShown()[1];
        // The flag is both delivered in the reply and kept by the manager.
        assertTrue(reply.isIsStoreTester());
        assertTrue(manager.isStoreTester());
    }

    @Test
    public void reportVersionKeepsThePluginVersion() throws Exception {
        manager("310260").reportVersion(5);
        assertEquals(12, ((DownloadInfo) awaitShown()[1]).getVersionCode());
        // The version code 12 from the reply is kept as the string "12".
        assertEquals("12", kept("pluginVersionCode"));
    }

    @Test
    public void savedStateStartsAtItsDefaults() {
        ConfigManager manager = manager("310260");
        // A fresh manager with nothing saved reports these defaults; a delta of 0 demands exact
        // floats.
        assertEquals(7f, manager.getEnterCheckInterval(), 0);
        assertEquals(1f, manager.getIpCheckInterval(), 0);
        assertEquals(0, manager.getLastCheckTime());
        assertEquals(0, manager.getSavedVersionCode());
        assertEquals("", manager.getSavedIp());
        assertFalse(manager.isPromotionEnabled());
        // saveStoreTester writes through, so the next read on the same manager sees true.
        manager.saveStoreTester(true);
        assertTrue(manager.isStoreTester());
    }
}
