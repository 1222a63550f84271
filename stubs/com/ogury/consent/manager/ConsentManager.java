/*
 * Stand-in for the consent service of the ad SDK's maker: there is no one to ask here, so ask(...) answers NO_ANSWER
 * on the listener at once.
 */
package com.ogury.consent.manager;

import android.app.Activity;

public final class ConsentManager {

    private ConsentManager() {
    }

    public static void ask(Activity activity, String assetKey, ConsentListener listener) {
        listener.onComplete(Answer.NO_ANSWER);
    }

    public enum Answer {
        /**
         * Ogury's Answer also has approval and refusal.
         */
        NO_ANSWER
    }
}
