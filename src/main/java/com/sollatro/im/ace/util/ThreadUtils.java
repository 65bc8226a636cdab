/*
 * Runs work on one shared background pool; all three entry points go to runInBackground.
 */
package com.sollatro.im.ace.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work off the main thread.
 */
public class ThreadUtils {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so tasks run concurrently and
     * are not queued one after another.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
        pool.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        runInBackground(runnable);
    }

    public static void runAsync(Runnable runnable) {
        runInBackground(runnable);
    }
}
