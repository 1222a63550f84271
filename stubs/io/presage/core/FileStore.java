/*
 * Stand-in for the SDK's folder of files waiting to be sent: lists them (oldest first when asked) and adds one.
 */
package io.presage.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public final class FileStore {

    private final File dir;

    public FileStore(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException(dir.getPath());
        }
        this.dir = dir;
    }

    File[] listFiles(boolean oldestFirst) {
        final File[] files = dir.listFiles(File::isFile);
        if (oldestFirst) {
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        }
        return files;
    }

    void add(String text) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, UUID.randomUUID().toString()))) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(EventLogger.TAG, e);
        }
    }
}
