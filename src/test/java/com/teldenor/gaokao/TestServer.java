package com.teldenor.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.DataServer;

/** Starts the stand-in data server on a free loopback port and points the app at it. */
final class TestServer {
    private static DataServer server;

    private TestServer() {
    }

    static synchronized void start() throws Exception {
        if (server == null) {
            server = DataServer.start(0, DataServer.DEFAULT_DATA);
        }
        System.setProperty("gaokao.host", "127.0.0.1:" + server.port());
    }

    /** Runs the main looper, where Volley answers, until done holds (at most about ten seconds of waiting). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper for a while, so that pending answers and layouts are done. */
    static void settle() throws InterruptedException {
        int[] steps = {0};
        idleUntil(() -> ++steps[0] > 60);
    }

    static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        idleUntil(() -> answer.get() != null);
        return answer.get();
    }
}
