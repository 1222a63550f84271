/*
 * Static Android helpers for the connector package: they turn the current display rotation into an
 * ActivityInfo orientation constant, measure a view's bounds in window coordinates, find the
 * content view to attach to, format pixel values as a joined dp string, test bit flags, and check
 * whether an intent can be handled. The methods keep no state and can be called in any order. The
 * constants are decoded once, when the class is initialized. Both link checks share
 * canResolveActivity, which reports whether any installed activity matches the intent.
 */
package com.smaato.soma.internal.connector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.smaato.soma.internal.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class ConnectorHelper {
    /**
     * Each constant is decoded once, during class initialization, and then stays fixed.
     */
    public static final String decodedValueA = StringDecoder.decode("");
    public static final String decodedValueB = StringDecoder.decode("");
    public static final String decodedValueC = StringDecoder.decode("");
    public static final String decodedValueD = StringDecoder.decode("");
    public static final String decodedValueE = StringDecoder.decode("");
    public static final String decodedValueF = StringDecoder.decode("");
    public static final String decodedValueG = StringDecoder.decode("");
    public static final String decodedValueH = StringDecoder.decode("");
    public static final String decodedValueI = StringDecoder.decode("");
    public static final String decodedValueJ = StringDecoder.decode("");
    public static final String decodedValueK = StringDecoder.decode("");
    public static final String decodedValueL = StringDecoder.decode("");
    public static final String decodedValueM = StringDecoder.decode("");
    public static final String decodedValueN = StringDecoder.decode("");
    public static final String decodedValueO = StringDecoder.decode("");
    public static final String decodedValueP = StringDecoder.decode("");

    // Maps the display rotation to an ActivityInfo screen orientation value.
     static int getDisplayOrientation(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        switch (defaultDisplay.getRotation()) {
            case Surface.ROTATION_0:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            // Any rotation value other than the four Surface constants falls back to UNSPECIFIED,
            // which is -1.
            default:
                return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }
     /**
      * The rect is in window coordinates: a 100x50 view placed at (10,20) gives
      * Rect(10,20,110,70). Before layout, width and height are 0, so the rect is empty.
      */
     static Rect getViewBoundsInWindow(View view) {
        int[] coordinates = new int[2];
        view.getLocationInWindow(coordinates);
        return new Rect(
                coordinates[0],
                coordinates[1],
                coordinates[0] + view.getWidth(),
                coordinates[1] + view.getHeight());
    }
     /**
      * The Activity's decor content view wins whenever the context is an Activity. Otherwise the
      * parent's root content view, or the root itself, is used. The result is null when the
      * context is not an Activity and parentView is null. Both lookups always run.
      */
     static View findContentViewOrRoot(
            Context applicationContext, View parentView) {
        View decorContentView = findDecorContentView(applicationContext);
        View rootContentView = findRootContentView(parentView);
        return (decorContentView == null) ? rootContentView : decorContentView;
    }
    private static View findDecorContentView(Context context) {
        return (context instanceof Activity) ?
                ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content) :
                null;
    }
    /**
     * Searches from the top of the parent's hierarchy, so the view found need not be an ancestor
     * of parentView.
     */
    private static View findRootContentView(View parentView) {
        if (parentView == null) {
            return null;
        }
        final View rootView = parentView.getRootView();
        if (rootView == null) {
            return null;
        }
        final View contentView = rootView.findViewById(android.R.id.content);
        return (contentView != null) ?
                contentView :
                rootView;
    }
     /**
      * Each value goes through DisplayUtils.pxToDp, which divides by densityDpi/160: at 320 dpi,
      * 100 px becomes 50.0. The results are then joined with a separator decoded on every call,
      * and no arguments produce a string with no entries.
      */
     static String toDpListString(float... px) {
        List<String> dps = new ArrayList<String>();
        for (final float eachValue : px) {
            dps.add(String.valueOf(DisplayUtils.getInstance().pxToDp(eachValue)));
        }
        return TextUtils.join(StringDecoder.decode(""), dps);
    }
     /**
      * True when flags and mask share any set bit: flags 6 (0110) with mask 4 (0100) gives true. A
      * zero mask always gives false.
      */
     static boolean hasFlag(int flags, int mask) {
        return (flags & mask) != 0;
    }
    /**
     * The action and data URI are decoded on each call, and the answer depends only on whether
     * some activity can resolve them.
     */
    static boolean canOpenPrimaryLink(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(StringDecoder.decode("")));
        return canResolveActivity(context, intent);
    }
     static boolean canOpenSecondaryLink(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(StringDecoder.decode("")));
        return canResolveActivity(context, intent);
    }
    /**
     * Queries with no flags and reports whether at least one activity matches. A
     * NullPointerException, such as one from a null context, is turned into false.
     */
    private static boolean canResolveActivity(Context context, Intent intent) {
            try {
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
                return ! resolveInfoList.isEmpty();
            } catch (NullPointerException ignored) {
                return false;
            }
    }
}
