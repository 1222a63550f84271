// Stand-in for the ads SDK's event listener.
package com.flurry.sdk.ads;

public interface bs<T> {
    void a(T event);
}
