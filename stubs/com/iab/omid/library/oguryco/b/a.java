/*
 * Stand-in for the Open Measurement SDK's registry of ad sessions.
 */
package com.iab.omid.library.oguryco.b;

import java.util.ArrayList;
import java.util.Collection;

public final class a {

    private static final a instance = new a();

    private final Collection<com.iab.omid.library.oguryco.adsession.a> sessions = new ArrayList<>();

    public static a a() {
        return instance;
    }

    public Collection<com.iab.omid.library.oguryco.adsession.a> b() {
        return sessions;
    }
}
