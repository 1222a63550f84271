/*
 * Starts activities for plain URLs and for intent URIs. The package manager is asked first whether
 * any activity resolves the intent. Null or empty input, parse failures and unresolved intents all
 * end quietly with nothing launched. Intent URIs are reduced to a browsable intent with component,
 * selector and flags cleared before they are resolved or launched.
 */
package io.presage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

/**
 * Opens URLs and intent URIs in activities able to handle them.
 */
public final class IntentLauncher {
    public static final IntentLauncher INSTANCE = new IntentLauncher();

    private IntentLauncher() {
    }

    /**
     * NEW_TASK is added because the given Context may not be an activity, and startActivity from
     * such a context requires it.
     */
    private static void startIntent(Context context, Intent intent) {
        if (canResolve(context, intent)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void startUri(Context context, Uri uri) {
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        if (canResolve(context, intent)) {
            startIntent(context, intent);
        }
    }

    /**
     * Any exception from parsing or launching is swallowed, so callers get no signal of failure.
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.length() == 0) return;
        try {
            Uri destination = Uri.parse(url);
            startUri(context, destination);
        } catch (Exception ignored) {
        }
    }

    public static void openIntentUri(Context context, String intentUri) {
        if (intentUri == null || intentUri.length() == 0) return;
        try {
            Intent intent = parseBrowsableIntent(intentUri);
            if (canResolve(context, intent)) {
                startIntent(context, intent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clearing component and selector makes resolution depend only on action, data and categories.
     * CATEGORY_BROWSABLE limits matches to activities that accept browsable links. Malformed input
     * throws URISyntaxException, which the callers catch.
     */
    private static Intent parseBrowsableIntent(String intentUri) throws java.net.URISyntaxException {
        Intent intent = Intent.parseUri(intentUri, 0);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(0);
        return intent;
    }

    private static boolean canResolve(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the set that an implicit
        // startActivity can launch.
        int flag = PackageManager.MATCH_DEFAULT_ONLY;
        return context.getPackageManager().queryIntentActivities(intent, flag).size() > 0;
    }

    /**
     * Uses the same parsing as openIntentUri, so true means openIntentUri would find an activity
     * for the same string at that moment.
     */
    public static boolean canOpenIntentUri(Context context, String intentUri) {
        if (intentUri == null || intentUri.length() == 0) return false;
        try {
            Intent intent = parseBrowsableIntent(intentUri);
            return canResolve(context, intent);
        } catch (Exception ignored) {
            return false;
        }
    }
}
