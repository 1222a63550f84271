/*
 * XorDecoder takes Base64 text, decodes it to bytes, XORs byte i with the key's character at i mod
 * the key length, and reads the result as UTF-8.
 */
package com.melriza.text;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XorDecoderTest {

    @Test
    public void base64ThenXorWithTheRepeatingKey() throws Exception {
        byte[] plain = "héllo world".getBytes("UTF-8");
        String key = "k3y";
        byte[] mixed = new byte[plain.length];
        // The input is built in reverse. "é" is two UTF-8 bytes, so the key cycles over byte
        // positions, not characters; byte 3 uses key[0], for example.
        for (int i = 0; i < plain.length; i++) {
            mixed[i] = (byte) (plain[i] ^ key.charAt(i % key.length()));
        }
        assertEquals("héllo world", new XorDecoder().decode(Base64.encodeToString(mixed, Base64.NO_WRAP), key));
    }
}
