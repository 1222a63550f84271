/*
 * Stand-in for the Open Measurement SDK's session state publisher (oath build): no impression or load event is
 * published here (c and d are null).
 */
package com.iab.omid.library.oath.adsession;

public class AdSessionStatePublisher {

    public Object c() {
        return null;
    }

    public Object d() {
        return null;
    }
}
