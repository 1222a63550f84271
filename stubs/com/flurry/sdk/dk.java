// Stand-in for the analytics SDK's HTTP settings: the request methods GET (a), PUT (b) and POST (c).
package com.flurry.sdk;

public final class dk {
    public enum a { a, b, c }
}
