/*
 * Builds and compares trees of JSON objects. Pixel values become dp through a cached density. Puts
 * catch JSONException and log it, mostly through c. Children go into a nested array, and
 * b(JSONObject, JSONObject) recurses through that array to test two trees for equality. a(Context)
 * should run first: it replaces the system density and stores a WindowManager, and without one
 * a(JSONObject) reports a zero screen size on API 17 and later.
 */
package com.iab.omid.library.oath.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class b
{
    /**
     * The four numeric fields that c() compares; each pair must be equal as doubles.
     */
    private static String[] compareKeys = new String[] {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Stays null until a(Context) gets a non-null context; while null, b(JSONObject) returns 0 x 0
     * on API 17 and later.
     */
    private static WindowManager windowManager;

    /**
     * Taken from system resources, so conversions work before a(Context) replaces it with the
     * context's density.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;

    // Converts pixels to density-independent pixels
    static float a(int value){
        // With density 2.0, 301 px gives 150.5 dp; float division keeps the fraction.
        return value / density;
    }

    /**
     * Each value is converted to dp; if a put fails the error is logged and the object returns
     * holding only the keys written so far.
     */
    public static JSONObject a(int left, int top, int width, int height){
        JSONObject rectJson = new JSONObject();

        try {
            rectJson.put(StringDecoder.decode(""), a(left));
            rectJson.put(StringDecoder.decode(""), a(top));
            rectJson.put(StringDecoder.decode(""), a(width));
            rectJson.put(StringDecoder.decode(""), a(height));
        }
        catch (JSONException e) {
            c.a(StringDecoder.decode(""), e);
        }

        return rectJson;
    }

    public static void a(Context context){
        // A null context changes nothing, so earlier density and window manager stay in place.
        if (context != null) {
           density = context.getResources().getDisplayMetrics().density;
           windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        }
    }


    /**
     * Writes the size measured by b(JSONObject) onto the same object it was measured from.
     */
    public static void a(JSONObject jsonObject)
    {
        a size = b(jsonObject);

        try {
            jsonObject.put(StringDecoder.decode(""), size.width);
            jsonObject.put(StringDecoder.decode(""), size.height);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void a(JSONObject jsonObject, String string)
    {
        try {
            jsonObject.put(StringDecoder.decode(""), string);
        }
        catch (JSONException e) {
            c.a(StringDecoder.decode(""), e);
        }
    }


    /**
     * Any JSONException is logged with the key inside the message, so callers need not handle it.
     */
    public static void a(JSONObject jsonObject, String key, Object value)
    {
        try {
            jsonObject.put(key, value);
        }
        catch (JSONException e) {
            c.a(StringDecoder.decode("") + key + StringDecoder.decode(""), e);
        }
    }


    /**
     * Copies the list in order into a new array, replacing any earlier value under the key; a null
     * list throws NullPointerException from the loop.
     */
    public static void a(JSONObject jsonObject, List<String> stringList)
    {
        JSONArray array = new JSONArray();
        for (String string : stringList) {
            array.put(string);
        }

        try {
            jsonObject.put(StringDecoder.decode(""), array);
        }
        catch (JSONException e) {
            c.a(StringDecoder.decode(""), e);
        }
    }


    /**
     * When the key is absent or holds no array, an empty array is stored first, so repeated calls
     * build the child list that f() walks.
     */
    public static void a(JSONObject jsonObject, JSONObject value)
    {
        try {
            JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                array = new JSONArray();
                jsonObject.put(StringDecoder.decode(""), array);
            }
            array.put(value);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares lengths only; callers check the elements after this passes. Two nulls count as
     * equal, one null as unequal.
     */
    private static boolean a(JSONArray o1, JSONArray o2)
    {
        if ((o1 == null) && (o2 == null)) return true;
        if ((o1 == null) || (o2 == null)) return false;

        return o1.length() == o2.length();
    }

    private static class a
    {
        final float width;
        final float height;

        a(float width, float height)
        {
            this.width = width;
            this.height = height;
        }
    }

    // Real screen size in dp, or before API 17 the extent of the child entries
    private static a b(JSONObject base)
    {
        float width = 0;
        float height = 0;
        JSONArray friendlyObstructions;
        // From API 17 the display's real size comes from getRealSize and is converted to dp.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (windowManager!=null){
                Point size = new Point(0,0);
                windowManager
                        .getDefaultDisplay()
                        .getRealSize(size);

                width = a(size.x);
                height = a(size.y);
            }
        }
        else{
            // Before API 17 the size is the farthest edge reached by any child: children
            // (0,0,100,50) and (20,40,30,30) give width max(100,50)=100 and height max(50,70)=70.
            // Non-object entries are skipped.
            friendlyObstructions = base.optJSONArray(StringDecoder.decode(""));
            if (friendlyObstructions != null) {
                int obstructionCount = friendlyObstructions.length();
                for (int i = 0; i < obstructionCount; ++i) {
                    JSONObject obstruction = friendlyObstructions.optJSONObject(i);
                    if (obstruction == null) {
                        continue;
                    }
                    double x = obstruction.optDouble(StringDecoder.decode(""));
                    double y = obstruction.optDouble(StringDecoder.decode(""));
                    double w = obstruction.optDouble(StringDecoder.decode(""));
                    double h = obstruction.optDouble(StringDecoder.decode(""));

                    width = Math.max(width, (float) (x + w));
                    height = Math.max(height, (float) (y + h));
                }
            }
        }

        return new a(width, height);
    }


    /**
     * Both null match, one null does not; otherwise the four checks run in order and stop at the
     * first mismatch, with f() recursing here for each child pair.
     */
    public static boolean b(@NonNull JSONObject json1, @Nullable JSONObject json2)
    {
        if ((json1 == null) && (json2 == null)) return true;
        if ((json1 == null) || (json2 == null)) return false;

        return    c(json1, json2)
                && d(json1, json2)
                && e(json1, json2)
                && f(json1, json2);
    }


    private static boolean c(JSONObject json1, JSONObject json2)
    {
        for (String key : compareKeys) {
            double value1 = json1.optDouble(key);
            double value2 = json2.optDouble(key);
            if (value1 != value2) return false;
        }
        return true;
    }


    private static boolean d(JSONObject json1, JSONObject json2)
    {
        // A missing id reads as the empty string, so an absent key equals an empty value.
        final String id1 = json1.optString(StringDecoder.decode(""), "");
        final String id2 = json2.optString(StringDecoder.decode(""), "");
        return id1.equals(id2);
    }


    private static boolean e(JSONObject json1, JSONObject json2)
    {
        JSONArray strings1 = json1.optJSONArray(StringDecoder.decode(""));
        JSONArray strings2 = json2.optJSONArray(StringDecoder.decode(""));

        if ((strings1 == null) && (strings2 == null)) return true;
        // If just one array is null, a() has already returned false, so both arrays are non-null
        // below.
        if (!a(strings1, strings2)) return false;

        int len = strings1.length();
        for (int i = 0; i < len; ++i) {
            String string1 = strings1.optString(i, "");
            String string2 = strings2.optString(i, "");
            if (!string1.equals(string2)) return false;
        }
        return true;
    }


    private static boolean f(JSONObject json1, JSONObject json2)
    {
        JSONArray objects1 = json1.optJSONArray(StringDecoder.decode(""));
        JSONArray objects2 = json2.optJSONArray(StringDecoder.decode(""));

        if ((objects1 == null) && (objects2 == null)) return true;
        if (!a(objects1, objects2)) return false;

        int len = objects1.length();
        for (int i = 0; i < len; ++i) {
            // Non-object elements read as null, and two nulls at the same index compare equal
            // through b().
            JSONObject object1 = objects1.optJSONObject(i);
            JSONObject object2 = objects2.optJSONObject(i);
            if (!b(object1, object2)) return false;
        }
        return true;
    }
}
