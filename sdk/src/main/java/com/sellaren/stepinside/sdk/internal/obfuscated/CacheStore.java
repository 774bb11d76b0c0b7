package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.List;

/**
 * A local store of downloaded map files, one per map key, which fetches them in the background.
 */
public interface CacheStore {

    /**
     * @return the keys whose map file is in the store
     */
    @NonNull
    List<String> listKeys();

    /**
     * @return a flow that emits whenever a map key has been loaded
     */
    @NonNull
    Flow<Object> entries();

    /**
     * @return a flow of failed loads
     */
    @NonNull
    Flow<Result> failures();

    /**
     * @return the map file of the key, or null when it is not in the store
     */
    @Nullable
    File fileFor(@NonNull String mapKey);

    /**
     * Drops the key's file so that it is fetched again.
     */
    void remove(@NonNull String mapKey);

    void start();

    void stop();

    void resetActiveRetries(boolean scheduleTask);

    /**
     * The outcome of a load that did not give a map file.
     */
    abstract class Result {

        private final String key;

        Result(String key) {
            this.key = key;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        /**
         * The key is not in the store and there is no connection to fetch it.
         */
        public static final class Success extends Result {

            public Success(@NonNull String key) {
                super(key);
            }
        }

        /**
         * Fetching the key failed.
         */
        public static final class Failure extends Result {

            private final Exception exception;

            public Failure(@NonNull String key, @NonNull Exception exception) {
                super(key);
                this.exception = exception;
            }

            @NonNull
            public Exception getException() {
                return exception;
            }
        }
    }

    /**
     * Default arguments for the members above, in the form Kotlin generates: bit 1 of
     * {@code mask} means "use the default", which for {@code scheduleTask} is true: a regained
     * network or a start schedules the pending downloads.
     */
    final class Defaults {

        private Defaults() {
        }

        public static void resetActiveRetries(CacheStore store, boolean scheduleTask, int mask, Object unused) {
            if ((mask & 1) != 0) {
                scheduleTask = true;
            }
            store.resetActiveRetries(scheduleTask);
        }
    }
}
