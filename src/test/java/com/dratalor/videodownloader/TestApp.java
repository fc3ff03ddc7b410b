/*
 * Shares one local fake API server among tests and drains the main looper while waiting. The app
 * learns the server's address only through the videoapi.base_url system property, which server()
 * sets on the first start.
 */
package com.dratalor.videodownloader;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

/**
 * Starts the stand-in API server once, on one port, and points ServiceGenerator's base URL at it;
 * runs the main looper while the app works on other threads.
 */
final class TestApp {
    static final String STREAM_URL = "rtmp://localhost/live/stream";
    private static VideoApiServer server;
    private static int port;

    static synchronized VideoApiServer server() throws IOException {
        if (server == null) {
            server = new VideoApiServer(STREAM_URL, port);
            // Remembers the bound port so that a later start binds the same one: a first start
            // with port 0 that resolves to 54321 stores 54321, and the next server() binds 54321
            // again.
            port = URI.create(server.baseUrl()).getPort();
            System.setProperty("videoapi.base_url", server.baseUrl());
        }
        return server;
    }

    /** Stops the server; the next server() starts it again on the same port. */
    static synchronized void stopServer() {
        // Needs a running server: called twice in a row, or before server(), it throws
        // NullPointerException.
        server.close();
        server = null;
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // Because this is a do-while loop, even with millis 0 the looper is drained and the
            // condition is checked once.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
