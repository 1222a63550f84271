/*
 * Stand-in for the SDK's check before an ad is shown: isLocked(context) is true while the screen is locked.
 */
package io.presage;

import android.app.KeyguardManager;
import android.content.Context;

public final class ScreenLockCheck {

    public static boolean isLocked(Context context) {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
