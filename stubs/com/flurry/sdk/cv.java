// Stand-in for the analytics SDK's event listener.
package com.flurry.sdk;

public interface cv<T extends cu> {
    void a(cu event);
}
