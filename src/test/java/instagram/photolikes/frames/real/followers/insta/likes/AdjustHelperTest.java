/*
 * Checks that the helper starts the tracking library and then sends events, by reading in order
 * the messages logged under the tag that adjustLog collects.
 */
package instagram.photolikes.frames.real.followers.insta.likes;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustHelperTest {

    /**
     * Keeps only the message texts, in logging order, so the assertions compare plain strings.
     */
    private static List<String> adjustLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initThenEventsReachAdjust() {
        AdjustHelper.initAdjust(RuntimeEnvironment.getApplication(), true);
        AdjustHelper.trackEvent("purchase");
        AdjustHelper.trackDefaultEvent();
        List<String> log = adjustLog();
        // One start line comes first, then one line per tracked event. The default event's token
        // is compared with the StringDecoder.decode result rather than with a literal.
        assertEquals(3, log.size());
        assertEquals("started: token= environment= log=VERBOSE background=true", log.get(0));
        assertEquals("event: token=purchase", log.get(1));
        assertEquals("event: token=" + StringDecoder.decode(""), log.get(2));
    }
}
