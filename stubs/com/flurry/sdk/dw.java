// Stand-in for the analytics SDK's serializer.
package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface dw<T> {
    void a(OutputStream out, T value) throws IOException;

    T a(InputStream in) throws IOException;
}
