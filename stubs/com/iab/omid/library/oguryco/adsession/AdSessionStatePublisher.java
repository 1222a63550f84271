/*
 * Stand-in for the Open Measurement SDK's session state publisher (oguryco build): no impression or load event is
 * published here (c and d are null), and logs the screen state that it hears under the tag omid.
 */
package com.iab.omid.library.oguryco.adsession;

public class AdSessionStatePublisher {

    public Object c() {
        return null;
    }

    public Object d() {
        return null;
    }

    public void a(boolean screenOn) {
        android.util.Log.i("omid", "screen on: " + screenOn);
    }
}
