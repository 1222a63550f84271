// Stand-in for the analytics SDK's stored-blob key and its serializer.
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class dr {
    final String a;

    dr(String key) {
        this.a = key;
    }

    static final class a implements dw<dr> {
        @Override
        public void a(OutputStream out, dr value) throws IOException {
            new DataOutputStream(out).writeUTF(value.a);
        }

        @Override
        public dr a(InputStream in) throws IOException {
            return new dr(new DataInputStream(in).readUTF());
        }
    }
}
