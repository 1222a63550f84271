package com.melriza.text;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XorDecoder {

    // XOR each byte with the key, repeating the key as often as needed
    private static byte[] xor(byte[] bytes, String key) {
        int length = bytes.length;
        int keyLength = key.length();
        int i = 0;
        int keyIndex = 0;
        while (i < length) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            bytes[i] = (byte) (bytes[i] ^ key.charAt(keyIndex));
            i++;
            keyIndex++;
        }
        return bytes;
    }

    public String decode(String orig, String key) {
        try {
            return new String(xor(Base64.decode(orig, Base64.NO_WRAP), key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(xor(Base64.decode(orig, Base64.NO_WRAP), key));
        }
    }
}
