package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The executor AsyncNavFilter runs the filters on (NavFilterFactory): one daemon thread shared by
 * all filters, so a filter sees its input in order. setExecutor replaces it, e.g. with a direct
 * executor in tests.
 */
public final class ExecutorProvider {
    private static Executor executor;

    private ExecutorProvider() {
    }

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            ExecutorService service = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "NavFilter");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            executor = service;
        }
        return executor;
    }

    /**
     * Filters made afterwards run on the given executor; null goes back to the default thread.
     */
    public static synchronized void setExecutor(Executor newExecutor) {
        executor = newExecutor;
    }
}
