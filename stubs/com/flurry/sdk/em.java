// Stand-in for the analytics SDK's small utilities (thread check, closing, rounding, checksums, hex).
package com.flurry.sdk;

import android.os.Looper;

import java.io.Closeable;
import java.util.zip.CRC32;

public final class em {

    public static void a() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            db.a(6, "", "", new IllegalStateException("on the main thread"));
        }
    }

    public static void a(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    // Rounds to the given number of decimals; a negative count keeps the value.
    public static double a(double value, int decimals) {
        if (decimals < 0) {
            return value;
        }
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    public static String a(byte[] bytes) {
        return b(bytes);
    }

    public static long g(String text) {
        CRC32 crc = new CRC32();
        crc.update((text == null ? "" : text).getBytes());
        return crc.getValue();
    }

    public static String b(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String b(String text) {
        return text == null ? "" : text.trim();
    }
}
