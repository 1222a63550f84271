/*
 * Robolectric tests for the MoPubAd activity. Each test drives the activity with intent extras and
 * checks the result code it finishes with, the popup views it builds for each type, and what it
 * logs or toasts. extras supplies the values in read order, popup wraps the common popup case, and
 * open runs the activity through its lifecycle. A result code is read only after asserting that
 * the activity is finishing, so the code checked is the final one.
 */
package com.ads.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdTest {

    /**
     * Every EXTRA_ name is the hidden "" here, so a Bundle keeps one value for all of them: this intent answers
     * MoPubAd's reads in the order it makes them (ints: type, request id, require ad; strings: unit id, primary
     * text, secondary text, tag, message, title).
     */
    private static Intent extras(final int[] ints, final String... strings) {
        return new Intent() {
            // There is one cursor per kind of extra. Each read takes the next value; once the
            // values run out, int reads return the caller's default and string reads return null.
            int nextInt;
            int nextString;

            @Override
            public boolean hasExtra(String name) {
                // Every name reports as present, so MoPubAd never skips a read; reads beyond the
                // supplied values fall through to the defaults above.
                return true;
            }

            @Override
            public int getIntExtra(String name, int defaultValue) {
                return nextInt < ints.length ? ints[nextInt++] : defaultValue;
            }

            @Override
            public String getStringExtra(String name) {
                return nextString < strings.length ? strings[nextString++] : null;
            }
        };
    }

    /** A popup of the given type for the ad unit, native ad unit, message and title. */
    private static MoPubAd popup(int type, String unitId, String nativeUnitId, String message, String title) {
        // The ints are the type and request id 2, and the third int read gets its default. The
        // second string carries the native unit id, the next two are null, and the message and
        // title come last.
        return open(extras(new int[]{type, 2}, unitId, nativeUnitId, null, null, message, title));
    }

    private static MoPubAd open(Intent intent) {
        // setup() drives the activity from create through resume until it is visible, so any
        // finish decided at launch has already happened.
        return Robolectric.buildActivity(MoPubAd.class, intent).setup().get();
    }

    private static int result(MoPubAd ad) {
        assertTrue(ad.isFinishing());
        return shadowOf(ad).getResultCode();
    }

    private static String text(MoPubAd ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    /** The popup's top: its title, the number beside the small icon, and that icon. */
    private static void assertTop(MoPubAd ad, String title, String number, int icon) {
        assertEquals(title, text(ad, R.id.tv_mopub_ad_native_top_title));
        assertEquals(number, text(ad, R.id.tv_mopub_ad_native_top_number));
        assertEquals(icon, image(ad.findViewById(R.id.mopub_ad_root), R.id.iv_mopub_ad_native_top_small_icon));
    }

    private static int image(View parent, int id) {
        // getCreatedFromResId shows which drawable resource the image was built from, so a
        // fallback picture can be told apart from a loaded one.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void interstitialIsShownWhenOneIsReadyAndTheNextIsLoaded() {
        // Type -1 finishes cancelled; type 0 with the same unit finishes OK and logs the
        // interstitial as shown.
        MoPubAd first = open(extras(new int[]{-1, 4}, "i1"));
        assertEquals(Activity.RESULT_CANCELED, result(first));
        MoPubAd second = open(extras(new int[]{0, 4}, "i1"));
        assertEquals(Activity.RESULT_OK, result(second));
        assertTrue(logged("MoPub", "interstitial shown: i1"));
    }

    @Test
    public void rewardedIsOkOnlyAfterTheReward() {
        // Type 11 ends cancelled and type 12 ends OK. Both use request id 3 and 1 for the third
        // int, and the third and fourth strings carry the unit and its custom data.
        MoPubAd noAd = open(extras(new int[]{11, 3, 1}, null, null, "r1", "tag"));
        assertEquals(Activity.RESULT_CANCELED, result(noAd));
        MoPubAd rewarded = open(extras(new int[]{12, 3, 1}, null, null, "r1", "tag"));
        assertEquals(Activity.RESULT_OK, result(rewarded));
        assertTrue(logged("MoPub", "rewarded video shown: r1, custom data tag"));
    }

    @Test
    public void orderSuccessShowsTheFallbackThenTheLoadedNativeAd() {
        // With no title, type 1 shows the order_success string, the L icon and the placeholder
        // main image. A click on the root finishes with RESULT_FIRST_USER.
        MoPubAd fallback = popup(1, "o1", "n1", "120", null);
        assertTop(fallback, fallback.getString(R.string.order_success), "120", R.drawable.mopub_ad_native_l_small_icon_);
        ViewGroup container = fallback.findViewById(R.id.fl_mopub_ad_native_container);
        assertEquals(R.drawable.ad_images_ic, image(container, R.id.iv_mopub_ad_native_main));
        assertTrue(fallback.findViewById(R.id.mopub_ad_root).performClick());
        assertEquals(Activity.RESULT_FIRST_USER, result(fallback));

        // Type 4 uses the given title and the blue icon, replaces the container's content with one
        // native view whose main image is empty, logs both ads, and stays open.
        MoPubAd withAd = popup(4, "o1", "n1", "120", "Paid");
        assertTop(withAd, "Paid", "120", R.drawable.mopub_ad_native_blue_small_icon_);
        container = withAd.findViewById(R.id.fl_mopub_ad_native_container);
        assertEquals(1, container.getChildCount());
        assertNull(((ImageView) container.findViewById(R.id.iv_mopub_ad_native_main)).getDrawable());
        assertTrue(logged("MoPub", "native shown: n1"));
        assertTrue(logged("MoPub", "interstitial shown: o1"));
        assertFalse(withAd.isFinishing());
    }

    @Test
    public void messagePopupsShowTheMessageAloneAndTheCenterButtonAnswers() {
        // Type 3 puts the message itself in the title slot and hides both the message row and the
        // center button; type 10 shows that button.
        MoPubAd message = popup(3, "m1", "m1", "hello", null);
        assertEquals("hello", text(message, R.id.tv_mopub_ad_native_top_title));
        assertEquals(View.GONE, message.findViewById(R.id.ll_mopub_ad_native_top_message_container).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.btn_mopub_ad_native_ad_center).getVisibility());

        MoPubAd withButton = popup(10, "m1", "m1", "hello", null);
        View center = withButton.findViewById(R.id.btn_mopub_ad_native_ad_center);
        assertEquals(View.VISIBLE, center.getVisibility());
        center.performClick();
        assertEquals(Activity.RESULT_FIRST_USER, result(withButton));
    }

    @Test
    public void checkInPopupShowsTheCoinsAndCloseDismisses() {
        MoPubAd checkIn = popup(5, "c1", "c1", "30", null);
        assertTop(checkIn, checkIn.getString(R.string.checkin_success), "30", R.drawable.mopub_ad_native_coin_small_icon_);
        // A direct finish() leaves the popup open; only the close icon ends it, with result code
        // -2.
        checkIn.finish();
        assertFalse(checkIn.isFinishing());
        checkIn.findViewById(R.id.iv_mopub_ad_native_close).performClick();
        assertEquals(-2, result(checkIn));
    }

    @Test
    public void missingTypeEmptyTextOrUnknownTypeCancels() {
        // A bare Intent has no type, an empty number text cancels type 1, and unknown type 6
        // cancels and shows its message as a toast.
        assertEquals(Activity.RESULT_CANCELED, result(open(new Intent())));
        assertEquals(Activity.RESULT_CANCELED, result(popup(1, "x1", "x1", "", null)));
        assertEquals(Activity.RESULT_CANCELED, result(popup(6, "x1", "x1", "oops", null)));
        assertEquals("oops", ShadowToast.getTextOfLatestToast());
    }
}
