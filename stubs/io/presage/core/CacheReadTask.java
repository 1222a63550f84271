/*
 * Stand-in for the SDK's reading of its cache file on a runner: the text read reaches the CacheReadListener.
 */
package io.presage.core;

import java.io.InputStream;

public final class CacheReadTask extends Task<Void, String> {

    private final InputStream in;

    private final CacheReadListener listener;

    public CacheReadTask(InputStream in, CacheReadListener listener) {
        this.in = in;
        this.listener = listener;
    }

    @Override
    String work(Void[] params) throws Exception {
        return new String(FileUtils.read(in), "UTF-8");
    }

    @Override
    void done(String data) {
        listener.onRead(data);
    }
}
