package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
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

    /**
     * Puts public Pictures under external storage, as on a device (Robolectric keeps them apart),
     * and drops the FileProvider roots cached from earlier tests' storage.
     */
    public static void storageAsOnDevice() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }
}
