package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import gifserver.GifServer;
import unnamed.AdConfig;

/**
 * Starts the server stand-in once and points the app's server setting at it.
 */
public final class ServerSupport {
    public static GifServer server;

    public static GifServer start() throws Exception {
        if (server == null) {
            server = new GifServer(0, new File("stubs/gifserver/data"));
            server.start();
        }
        AdConfig.settings.put("server_url", server.url());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (requests answer from other threads).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
