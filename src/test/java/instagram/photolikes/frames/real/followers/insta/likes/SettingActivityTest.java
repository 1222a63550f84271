/*
 * Robolectric tests that open the settings screen the way the app launches it, then click its
 * back, feedback and privacy-policy views. Each test goes through open(), which captures the
 * intent the launcher starts and builds the screen from that same intent. Each test then reads
 * from the screen's shadow whether it finished or what it started.
 */
package instagram.photolikes.frames.real.followers.insta.likes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * A plain host activity calls launch, so the screen gets whatever component and extras launch
     * puts on its intent. The assertion fails early if launch targets some other class.
     */
    private SettingActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.Companion.launch(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the screen through create, start and resume, so its views can be found and
        // clicked when open returns.
        return Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    @Test
    public void backFinishes() {
        SettingActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackOpensTheShareChooser() {
        SettingActivity activity = open();
        activity.findViewById(R.id.feedback).performClick();
        // The feedback view starts a chooser rather than the share intent itself; the share intent
        // rides inside the chooser as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(StringDecoder.decode(""), share.getAction());
        // The flag is tested as a bit, so other flags set on the chooser do not matter.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void privacyPolicyOpensTheViewIntentOnlyWhenSomethingHandlesIt() {
        SettingActivity activity = open();
        activity.findViewById(R.id.privacy_policy).performClick();
        // No activity is registered for the view intent yet, so the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The package manager is given one activity whose filter matches the view intent: the
        // decoded action, the default category and the scheme of the decoded address.
        ComponentName browser = new ComponentName("org.browser", "org.browser.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        String scheme = Uri.parse(StringDecoder.decode("")).getScheme();
        // Uri.getScheme returns null for an address with no scheme, and addDataScheme needs a
        // string, so that case falls back to "".
        filter.addDataScheme(scheme == null ? "" : scheme);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        activity.findViewById(R.id.privacy_policy).performClick();
        // The same click now finds a match and starts the view intent, carrying the decoded action
        // and address.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(StringDecoder.decode(""), view.getAction());
        assertEquals(Uri.parse(StringDecoder.decode("")), view.getData());
    }
}
