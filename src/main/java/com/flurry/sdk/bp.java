/*
 * Reads a stored batch of packed reports. The reader discards two leading strings, puts a boolean
 * into b and a long into c, then reads entries, each prefixed by an unsigned short length, and
 * wraps each one as a bl in list a. Writing is unsupported.
 */
package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class bp {
    private static final String d_3 = "";
    boolean b;
    final List<bl> a = new ArrayList<>();
    long c;

    public static final class a implements dw {
        @Override
        public final void a(OutputStream outputStream, Object obj) throws IOException {
            // Any write attempt throws, so this serializer can only read.
            throw new UnsupportedOperationException(StringDecoder.decode(""));
        }

        @Override
        public final Object a(InputStream inputStream) throws IOException {
            if (inputStream == null) {
                return null;
            }
            DataInputStream dataInputStream = new LegacyBatchInputStream(this, inputStream);
            bp packedBatch = new bp();
            dataInputStream.readUTF();
            dataInputStream.readUTF();
            packedBatch.b = dataInputStream.readBoolean();
            packedBatch.c = dataInputStream.readLong();
            // Entries are read until a zero length marks the end
            while (true) {
                // Lengths are unsigned, so one entry can be up to 65535 bytes. A length of zero
                // ends the batch, which means an empty entry cannot be stored.
                int readUnsignedShort = dataInputStream.readUnsignedShort();
                if (readUnsignedShort == 0) {
                    return packedBatch;
                }
                byte[] bytes = new byte[readUnsignedShort];
                dataInputStream.readFully(bytes);
                bl packedRequest = new bl(bytes);
                packedBatch.a.add(packedRequest);
            }
        }
    }
}
