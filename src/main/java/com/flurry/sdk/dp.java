/*
 * Wraps a byte payload with a random UUID string and stores it in files. The nested class writes
 * and reads the payload as a length prefix, the bytes and a trailing short. The width of the
 * length prefix depends on a version number. b(String) derives a file name from an id and hands
 * it, together with a factory for the nested class, to a ct.
 */
package com.flurry.sdk;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class dp {
    byte[] b = null;
    String a = null;

    // Stores the payload length (short or int, by version), the payload and a trailing zero short.
    public static final class a implements dw {
        /**
         * A version of 1 selects a 16-bit length prefix; any other value selects a 32-bit prefix.
         */
        private int a = 1;

        public a(int version) {
            this.a = version;
        }

        @Override
        public final void a(OutputStream outputStream, Object obj) throws IOException {
            dp entry = (dp) obj;
            if (outputStream != null && entry != null) {
                DataOutputStream dataOutput = new BlobOutputStream(this, outputStream);
                int length = entry.b.length;
                if (this.a == 1) {
                    // With version 1, payloads must be 0 to 32767 bytes long so that readShort
                    // below returns the same positive length.
                    dataOutput.writeShort(length);
                } else {
                    dataOutput.writeInt(length);
                }
                dataOutput.write(entry.b);
                // This trailing zero short is what readUnsignedShort consumes after the payload on
                // reading.
                dataOutput.writeShort(0);
                dataOutput.flush();
            }
        }

        @Override
        public final Object a(InputStream inputStream) throws IOException {
            if (inputStream == null) {
                return null;
            }
            DataInputStream dataInput = new BlobInputStream(this, inputStream);
            // This constructor leaves the id null, so a payload read back carries no id.
            dp entry = new dp((byte) 0);
            int length = this.a == 1 ? dataInput.readShort() : dataInput.readInt();
            // A zero length returns null, so writing an empty payload reads back as null rather
            // than as an empty entry.
            if (length == 0) {
                return null;
            }
            entry.b = new byte[length];
            dataInput.readFully(entry.b);
            dataInput.readUnsignedShort();
            return entry;
        }
    }

    private dp() {
    }

    dp(byte ignored) {
        this();
    }

    public dp(byte[] data) {
        // Each payload built from bytes gets a fresh random id.
        this.a = UUID.randomUUID().toString();
        this.b = data;
    }

    public static String a(String id) {
        return StringDecoder.decode("").concat(String.valueOf(id));
    }

    public static ct<dp> b(String id) {
        // The version passed here is 2, so entries in this file use 32-bit length prefixes.
        return new ct(ck.a().a.getFileStreamPath(a(id)), StringDecoder.decode(""), 2, new dz<dp>() {
            @Override
            public final dw<dp> a(int version) {
                return new a(version);
            }
        });
    }
}
