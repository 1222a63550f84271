// Stand-in for the analytics SDK's serializer factory (by format version).
package com.flurry.sdk;

public interface dz<T> {
    dw<T> a(int version);
}
