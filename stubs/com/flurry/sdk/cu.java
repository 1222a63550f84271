// Stand-in for the analytics SDK's event base: the name it is sent under.
package com.flurry.sdk;

public class cu {
    public final String a;

    public cu(String name) {
        this.a = name;
    }
}
