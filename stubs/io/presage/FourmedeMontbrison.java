/*
 * Stand-in for the SDK's holder of the live remote config: update() keeps the config that a sync brought; get(context)
 * answers it, or else the one that the last sync stored; sync(context) syncs it now.
 */
package io.presage;

import android.content.Context;

public final class FourmedeMontbrison {
    public static final FourmedeMontbrison INSTANCE = new FourmedeMontbrison();
    private static FourmedeHauteLoire config;

    private FourmedeMontbrison() {
    }

    public static void update(FourmedeHauteLoire newConfig) {
        config = newConfig;
    }

    public static FourmedeHauteLoire get(Context context) {
        return config != null ? config : FourmedeRochefort.a(FourmedAmbert.Companion.getInstance(context).getToken());
    }

    public static void sync(Context context) {
        Comte18mois.load(Comte18mois.Companion.getInstance(context));
    }
}
