package com.pelvatix.ads.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void downloadToFileRefusesMissingArgumentsAndReportsAFailedDownload() throws Exception {
        List<Object> results = new CopyOnWriteArrayList<>();
        FileUtil.FileCallback callback = new FileUtil.FileCallback() {
            @Override
            public void onSuccess(File file) {
                results.add(file);
            }

            @Override
            public void onFailure(Throwable t) {
                results.add(t);
            }
        };
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try {
            FileUtil.downloadToFile(null, 1000, file, callback);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            FileUtil.downloadToFile("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png", 2000, file,
                    callback);
            long end = System.currentTimeMillis() + 5000;
            while (results.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } finally {
            server.stop(0);
        }
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof Throwable);
        assertFalse(results.get(0) instanceof File);
    }
}
