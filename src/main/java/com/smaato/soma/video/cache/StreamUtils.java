/*
 * Stream helpers for the video cache. closeQuietly ignores a null argument and any IOException
 * from close. copyStream moves all bytes from input to output in 16384-byte chunks until read
 * returns -1, and closes neither stream.
 */
package com.smaato.soma.video.cache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

public class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException exc) {
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        if (input == null || output == null) {
            throw new IOException(StringDecoder.decode(""));
        }
        byte[] buffer = new byte[16384];
        while (true) {
            int readBytes = input.read(buffer);
            if (readBytes != -1) {
                output.write(buffer, 0, readBytes);
            } else {
                return;
            }
        }
    }
}
