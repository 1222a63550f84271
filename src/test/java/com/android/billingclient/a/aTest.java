/*
 * Checks how a.a reads a response code stored under the key a.a: the int comes back from an
 * Intent's extras or from a Bundle, a null Intent or Bundle gives 6, a missing key gives 0 and a
 * non-int value gives 6.
 */
package com.android.billingclient.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    @Test
    public void responseCodeFromIntentOrBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(a.a, 7);
        assertEquals(7, a.a(new Intent().putExtras(bundle), "t"));
        assertEquals(6, a.a((Intent) null, "t"));
        assertEquals(6, a.a((Bundle) null, "t"));
        assertEquals(0, a.a(new Bundle(), "t"));
        Bundle wrong = new Bundle();
        wrong.putString(a.a, "7");
        assertEquals(6, a.a(wrong, "t"));
    }
}
