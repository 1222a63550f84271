/*
 * Builds and compares JSON trees that describe view geometry. buildRect turns pixel bounds into
 * density-independent values, buildNode wraps a rect with a timestamp, and addChild, putLabel and
 * putNames attach children, a label and names. updateBounds sizes a node from its children, and
 * equalsGeometry walks two trees recursively. Pixel conversion uses a shared static density that
 * updateDensity can replace for every later buildRect. JSON errors are logged or printed, and the
 * partly filled object is still returned.
 */
package com.aldevio.avid.library.adcolony.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class GeometryJson {
    public static final String keyTimestamp = StringDecoder.decode("");
    public static final String keyNested = StringDecoder.decode("");
    public static final String keyLabel = StringDecoder.decode("");
    public static final String keyLeft = StringDecoder.decode("");
    public static final String keyTop = StringDecoder.decode("");
    public static final String keyWidth = StringDecoder.decode("");
    public static final String keyHeight = StringDecoder.decode("");
    public static final String keyChildren = StringDecoder.decode("");
    public static final String keyNames = StringDecoder.decode("");

    /**
     * The numeric keys that sameKeyValues compares; other numeric entries play no part in
     * equality.
     */
    private static String[] compareKeys = {StringDecoder
            .decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Read once at class load from the system resources, and not final so updateDensity can
     * overwrite it for every caller in the process.
     */
    static float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Divides pixels by density; with density 2.0, 300 px becomes 150.0.
     */
    static float toDp(int px) {
        return px / density;
    }

    /**
     * Gives a zero-sized rect at the origin, stamped with the current TimeUtil timestamp.
     */
    public static JSONObject defaultGeometry() {
        final JSONObject geometry = buildRect(0, 0, 0, 0);
        return buildNode(geometry, TimeUtil.getTimestamp());
    }

    /**
     * All four values go through toDp, so the stored numbers are dp floats; at density 3.0, a left
     * of 30 px is stored as 10.0.
     */
    public static JSONObject buildRect(int left, int top, int width, int height) {
        final JSONObject bounds = new JSONObject();
        try {
            bounds.put(keyLeft, toDp(left));
            bounds.put(keyTop, toDp(top));
            bounds.put(keyWidth, toDp(width));
            bounds.put(keyHeight, toDp(height));
        } catch (JSONException ex) {
            AdLog.logException(StringDecoder.decode(""), ex);
        }
        return bounds;
    }

    /**
     * The rect is stored by reference, so later changes to it show through this node.
     */
    public static JSONObject buildNode(JSONObject rect, double timestamp) {
        final JSONObject geometry = new JSONObject();
        try {
            geometry.put(keyTimestamp, timestamp);
            geometry.put(keyNested, rect);
        } catch (JSONException ex) {
            AdLog.logException(StringDecoder.decode(""), ex);
        }
        return geometry;
    }

    /**
     * A null context is ignored and leaves the previous density in place.
     */
    public static void updateDensity(Context context) {
        if (context == null) {
            return;
        }
        density = context.getResources().getDisplayMetrics().density;
    }

    // Grows the node's width and height so that every child fits inside.
    public static void updateBounds(JSONObject nested) {
        final JSONArray children = nested.optJSONArray(keyChildren);

        // Without a children array, the node keeps its current size.
        if (children == null) {
            return;
        }

        final int count = children.length();
        int referenceWidth = 0;
        int referenceHeight = 0;
        JSONObject child;
        int x, y, width, height;

        for (int i = 0; i < count; i++) {

            child = children.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (child == null) {
                continue;
            }
            // optInt truncates and gives 0 for a missing key, so a dp value of 10.7 counts as 10
            // here.
            x = child.optInt(keyLeft);
            y = child.optInt(keyTop);
            width = child.optInt(keyWidth);
            height = child.optInt(keyHeight);
            // A child's far edge is its offset plus its size. With children at left 10 width 50
            // and at left 40 width 30, the width becomes max(60, 70) = 70.
            referenceWidth = Math.max(referenceWidth, x + width);
            referenceHeight = Math.max(referenceHeight, y + height);
        }

        // The stored size is exactly the children's extent and replaces any earlier width and
        // height; if no child is usable, both become 0.
        try {
            nested.put(keyWidth, referenceWidth);
            nested.put(keyHeight, referenceHeight);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any earlier label on the node.
     */
    public static void putLabel(JSONObject parent, String label) {
        try {
            parent.put(keyLabel, label);
        } catch (JSONException ex) {
            AdLog.logException(StringDecoder.decode(""), ex);
        }
    }

    /**
     * Names are copied in list order, and sameNames compares them position by position, so order
     * matters for equality; a null list throws NullPointerException in the loop.
     */
    public static void putNames(JSONObject parent, List<String> names) {
        final JSONArray array = new JSONArray();
        for (String name : names) {
            array.put(name);
        }
        try {
            parent.put(keyNames, array);
        } catch (JSONException ex) {
            AdLog.logException(StringDecoder.decode(""), ex);
        }
    }

    /**
     * Creates the children array on first use and then appends to it, so children keep insertion
     * order, which sameChildren compares position by position.
     */
    public static void addChild(JSONObject parent, JSONObject child) {
        try {
            JSONArray children = parent.optJSONArray(keyChildren);
            if (children == null) {
                children = new JSONArray();
                parent.put(keyChildren, children);
            }
            children.put(child);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    // True when both arrays are null, or both are present with equal length.
    private static boolean sameLength(JSONArray o1, JSONArray o2) {
        if (o1 == null && o2 == null) {
            return true;
        } else if (o1 == null && o2 != null) {
            return false;
        } else if (o1 != null && o2 == null) {
            return false;
        }
        return o1.length() == o2.length();
    }

    public static boolean equalsGeometry(@NonNull JSONObject left, @Nullable JSONObject right) {
        if (right == null) {
            return false;
        }
        // Checks stop at the first difference, and children come last because comparing them
        // recurses through whole subtrees.
        return sameKeyValues(left, right) && sameLabel(left, right) && sameNames(left, right) && sameChildren(left, right);
    }

    private static boolean sameKeyValues(JSONObject geometry1, JSONObject geometry2) {
        double x, y;
        for (String name : compareKeys) {
            // Values are compared as doubles, so 10 and 10.0 match; a key missing on either side
            // reads as NaN, which equals nothing, so the geometries count as different.
            x = geometry1.optDouble(name);
            y = geometry2.optDouble(name);
            if (x != y) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameLabel(JSONObject geometry1, JSONObject geometry2) {
        // A missing label reads as the empty string, so a node without a label equals one whose
        // label is empty.
        final String label1 = geometry1.optString(keyLabel, "");
        final String label2 = geometry2.optString(keyLabel, "");
        return label1.equals(label2);
    }

    private static boolean sameNames(JSONObject geometry1, JSONObject geometry2) {
        final JSONArray array1 = geometry1.optJSONArray(keyNames);
        final JSONArray array2 = geometry2.optJSONArray(keyNames);
        if (!sameLength(array1, array2)) {
            return false;
        }

        // sameLength has already passed, so a null first array means both are null.
        if (array1 == null) {
            return true;
        }

        String name1, name2;
        for (int i = 0, c = array1.length(); i < c; ++i) {
            // Entries are compared as strings, so the number 1 and the string "1" match.
            name1 = array1.optString(i, "");
            name2 = array2.optString(i, "");
            if (!name1.equals(name2)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameChildren(JSONObject geometry1, JSONObject geometry2) {
        JSONArray array1 = geometry1.optJSONArray(keyChildren);
        JSONArray array2 = geometry2.optJSONArray(keyChildren);
        if (!sameLength(array1, array2)) {
            return false;
        }
        if (array1 == null) {
            return true;
        }

        JSONObject child1, child2;
        for (int i = 0, c = array1.length(); i < c; ++i) {
            child1 = array1.optJSONObject(i);
            child2 = array2.optJSONObject(i);
            // Each pair of children is compared recursively, so equality covers the whole subtree.
            if (!equalsGeometry(child1, child2)) {
                return false;
            }
        }
        return true;
    }
}
