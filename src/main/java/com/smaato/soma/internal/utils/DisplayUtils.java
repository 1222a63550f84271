package com.smaato.soma.internal.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.DebugLog;
import com.smaato.soma.debug.DebugMessage;

import java.security.MessageDigest;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * This class provides helper methods for displaying utilities
 *
 */
public class DisplayUtils {

    private static DisplayUtils instance;

    private static final String digestAlgorithm = StringDecoder.decode(
            "");
    private static final String charsetName = StringDecoder.decode("");
    private static final String logTag = StringDecoder.decode("");

    private DisplayUtils() {

    }

    public static DisplayUtils getInstance() {
        if (instance == null) {
            instance = new DisplayUtils();
        }
        return instance;
    }

    private String bytesToHex(byte[] data) {

        StringBuffer tmpBuffer = new StringBuffer();
        int tmpI;
        int tmpJ;

        for (tmpI = 0; tmpI < data.length; tmpI++) {

            // high nibble first, then low nibble
            tmpJ = ((data[tmpI] >>> 4) & 0xF);
            for (int j = 1; j >= 0; j--) {
                if (tmpJ >= 0 && tmpJ <= 9) {
                    tmpBuffer.append((char) ('0' + tmpJ));
                } else {
                    tmpBuffer.append((char) ('a' + (tmpJ - 10)));
                }

                tmpJ = (data[tmpI] & 0xF);
            }
        }
        return tmpBuffer.toString();
    }

    /**
     * converts to dp
     *
     * @param px : px to be converted
     * @return dp
     */
    public float pxToDp(float px) {
        return px / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f);
    }

    public int pxToDpInt(int px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / metrics.density);
    }


    /**
     * Converts dp to px
     *
     * @param dp : dp to be converted
     * @return px
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Converts 50 dp to pixels
     *
     * @param mContext : context whose display metrics are used
     * @return int
     */
    public int getFiftyDpInPixels(Context mContext) {
        float scale = 50;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                scale, mContext.getResources().getDisplayMetrics());
    }


    /**
     * converts the string to hashstring
     *
     * @param inputKey : Key to be hashed
     * @return hashkey, or null on failure
     */
    public String hashString(final String inputKey) {

        try { // possible throwables NoSuchAlgorithmException,
            // UnsupportedEncodingException
            MessageDigest tmpDigester = MessageDigest.getInstance(digestAlgorithm);
            tmpDigester.update(inputKey.getBytes(charsetName));
            return bytesToHex(tmpDigester.digest());
        } catch (Throwable tmpThrowable) {
            DebugLog.log(new DebugMessage(logTag, StringDecoder.decode(""),
                    1, DebugCategory.EXCEPTION,
                    tmpThrowable));
            return null;
        }
    }
}
