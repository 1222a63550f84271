/*
 * Builds and compares JSON that describes view geometry in density-independent units. density and
 * windowManager are static state shared by all methods: density starts from the system resources,
 * and a(Context) replaces it and sets windowManager, which viewport sizing on API 17 and later
 * needs. b(JSONObject, JSONObject) compares two objects by four numeric keys, one string key, a
 * string array and an array of child objects. It recurses into each child and stops at the first
 * difference.
 */
package com.iab.omid.library.oguryco.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON util methods
 */
public class b {
    /**
     * These are the four numeric keys checked by c(). They are read with optDouble, so a key
     * missing from both objects gives NaN on each side and the objects compare unequal.
     */
    private static String[] compareKeys = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
    private static WindowManager windowManager;
    static float density = Resources.getSystem().getDisplayMetrics().density;

    static float a(int valueInPixel) {
        // Float division by the current density: 300 px at density 2.0 gives 150.0.
        return valueInPixel / density;
    }

    public static JSONObject a(int left, int top, int width, int height) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), a(left));
            object.put(StringDecoder.decode(""), a(top));
            object.put(StringDecoder.decode(""), a(width));
            object.put(StringDecoder.decode(""), a(height));
        } catch (JSONException e) {
            c.a(StringDecoder.decode(""), e);
        }
        return object;
    }

    /**
     * Initialize JSON utils with given context
     *
     * @param context source of the display density and window manager
     */
    public static void a(Context context) {
        // A null context leaves both density and windowManager as they were.
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
    }

    /**
     * Puts viewport sizes into provided json object
     *
     * @param target json object
     */
    public static void a(JSONObject target) {
        // b() reads target's child list only below API 17.
        a size = b(target);
        try {
            target.put(StringDecoder.decode(""), size.width);
            target.put(StringDecoder.decode(""), size.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts string into provided json object
     *
     * @param target   json object
     * @param omidName string
     */
    public static void a(JSONObject target, String omidName) {
        try {
            target.put(StringDecoder.decode(""), omidName);
        } catch (JSONException e) {
            c.a(StringDecoder.decode(""), e);
        }
    }

    public static void a(JSONObject target, String name, Object value) {
        try {
            target.put(name, value);
        } catch (JSONException e) {
            c.a(StringDecoder.decode("") + name + StringDecoder.decode(""), e);
        }
    }

    public static void a(JSONObject target, List<String> list) {
        JSONArray array = new JSONArray();

        // list must not be null, since it is iterated directly.
        for (String item : list) {
            array.put(item);
        }

        try {
            target.put(StringDecoder.decode(""), array);
        } catch (JSONException e) {
            c.a(StringDecoder.decode(""), e);
        }
    }

    public static void a(JSONObject main, JSONObject json) {
        try {
            // The array is created and stored on first use; later calls append to the same array
            // object held by main.
            JSONArray array = main.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                array = new JSONArray();
                main.put(StringDecoder.decode(""), array);
            }
            array.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean a(JSONArray array1, JSONArray array2) {
        if (array1 == null && array2 == null)
            return true;
        // Only presence and length are checked here; callers compare the entries.
        return array1 != null && array2 != null && array1.length() == array2.length();
    }

    static class a {
        final float width;
        final float height;

        a(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    // Screen size in dp on API 17+, otherwise the extent of the listed child elements
    private static a b(JSONObject adView) {
        float width = 0;
        float height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (windowManager != null) {
                Point point = new Point(0, 0);
                Display defaultDisplay = windowManager.getDefaultDisplay();
                // getRealSize gives the full display size in pixels, which is then turned into dp.
                // Without a(Context), windowManager is null and both sizes stay 0.
                defaultDisplay.getRealSize(point);
                width = a(point.x);
                height = a(point.y);
            }
        } else {
            JSONArray elements = adView.optJSONArray(StringDecoder.decode(""));
            if (elements != null) {
                int count = elements.length();
                for (int i = 0; i < count; i++) {
                    JSONObject element = elements.optJSONObject(i);
                    if (element != null) {
                        double elementX = element.optDouble(StringDecoder.decode(""));
                        double elementY = element.optDouble(StringDecoder.decode(""));
                        double elementWidth = element.optDouble(StringDecoder.decode(""));
                        double elementHeight = element.optDouble(StringDecoder.decode(""));
                        // The extent is the furthest right and bottom edge of any child: children
                        // at (10, 20) sized 100 by 50 and at (0, 0) sized 80 by 200 give width 110
                        // and height 200.
                        width = Math.max(width, (float) (elementX + elementWidth));
                        height = Math.max(height, (float) (elementY + elementHeight));
                    }
                }
            }
        }
        return new a(width, height);
    }

    public static boolean b(@NonNull JSONObject f, @Nullable JSONObject s) {
        // The null checks run despite the annotation, because f() passes entries that may be null;
        // two nulls count as equal.
        if (f == null && s == null) {
            return true;
        }
        if (f == null || s == null) {
            return false;
        }
        // The checks run in this order and stop at the first false, so nested arrays are walked
        // only when the cheaper checks pass.
        return c(f, s)
                && d(f, s)
                && e(f, s)
                && f(f, s);
    }

    private static boolean c(JSONObject f, JSONObject s) {
        for (String property : compareKeys) {
            if (f.optDouble(property) != s.optDouble(property)) {
                return false;
            }
        }

        return true;
    }

    private static boolean d(JSONObject f, JSONObject s) {
        // A missing key is read as empty, so it matches an explicit empty string.
        return f.optString(StringDecoder.decode(""), "").equals(s.optString(StringDecoder.decode(""), ""));
    }

    private static boolean e(JSONObject f, JSONObject s) {
        JSONArray f1 = f.optJSONArray(StringDecoder.decode(""));
        JSONArray s1 = s.optJSONArray(StringDecoder.decode(""));

        if (f1 == null && s1 == null)
            return true;

        if (!a(f1, s1)) {
            return false;
        }

        // After a(), both arrays are present with equal length, so index i exists in each; entries
        // are compared as strings.
        for (int i = 0; i < f1.length(); i++) {
            String f2 = f1.optString(i, "");
            String s2 = s1.optString(i, "");
            if (!f2.equals(s2))
                return false;
        }

        return true;
    }

    private static boolean f(JSONObject f, JSONObject s) {
        JSONArray f1 = f.optJSONArray(StringDecoder.decode(""));
        JSONArray s1 = s.optJSONArray(StringDecoder.decode(""));

        if (f1 == null && s1 == null)
            return true;

        if (!a(f1, s1)) {
            return false;
        }

        for (int i = 0; i < f1.length(); i++) {
            JSONObject f2 = f1.optJSONObject(i);
            // Non-object entries yield null here, and b() treats two nulls as equal.
            JSONObject s2 = s1.optJSONObject(i);

            if (!b(f2, s2)) {
                return false;
            }
        }
        return true;
    }

}
