package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.util.Log;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.Collectors;

import lombok.Getter;
import rx.Subscription;

/**
 * Downloads the map data for a list of map keys on a background thread, retrying failed downloads and
 * falling back to cached map data when the latest map data cannot be downloaded.
 */
public final class MapDownloader implements CacheStore {

    private final MapHandler mapHandler;
    private final RegionMonitor networkStatusHelper;
    private final CopyOnWriteArrayList<PendingDownload> pendingDownloads;
    private final ScheduledExecutorService executor;
    private final String customerId;
    private final List<String> loadedMapKeys;
    /**
     * This is the same synchronized list, not a copy. Callers see later changes and must lock on
     * it while iterating.
     */
    private final List<String> loadedMapKeysView;
    private final Subject<Object> loadedMapKeysUpdatedSubject;
    private final Flow<Object> loadedMapKeysUpdated;
    private final Subject<Result> loadFailuresSubject;
    private final Flow<Result> loadFailures;

    private Future<?> scheduledTask;

    private boolean started;
    private Subscription networkSubscription;

    /**
     * @return the map keys whose map data has been loaded
     */
    @Override
    public List<String> listKeys() {
        // This is a live view: keys are added by the worker thread and removed by remove().
        return loadedMapKeysView;
    }

    /**
     * @return a flow that emits whenever a map key has been loaded
     */
    @Override
    public Flow<Object> entries() {
        return loadedMapKeysUpdated;
    }

    /**
     * @return a flow that emits the load results of map keys
     */
    @Override
    public Flow<Result> failures() {
        return loadFailures;
    }

    /**
     * Checks if a map with the given map key is available in the cache.
     *
     * @param mapKey the map key to check for
     * @return true if the map is available in cache, otherwise false
     */
    public boolean isMapCached(String mapKey) {
        // Any error while reading the cache counts as not cached, because fileFor returns null
        // then.
        return fileFor(mapKey) != null;
    }

    @Override
    public File fileFor(String mapKey) {
        try {
            return mapHandler.getMapFile(mapKey, MapVersionEntry.MapType.SLNR);
        } catch (Exception e) {
            // Ignore the exception, return null instead
            return null;
        }
    }

    @Override
    public void remove(String mapKey) {
        // Only loaded keys are affected. The cached file is deleted and the key is queued again,
        // and true forces a new schedule even when no retry was reset.
        if (loadedMapKeys.contains(mapKey)) {
            loadedMapKeys.remove(mapKey);
            mapHandler.deleteMapData(mapKey, MapVersionEntry.MapType.SLNR);
            pendingDownloads.add(new PendingDownload(customerId, mapKey));
            resetActiveRetries(true);
        }
    }

    private void refreshIfNeeded(boolean isNetworkAvailable) {
        // A lost connection changes nothing here. Only a regained connection resets the retry
        // delays.
        if (isNetworkAvailable) {
            CacheStore.Defaults.resetActiveRetries(this, false, 1, null);
        }
    }

    /**
     * Starts observing network changes and schedules the pending downloads.
     */
    @Override
    public void start() {
        // Calling start twice has no effect. stop() clears the flag, so a later start() subscribes
        // again.
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            // Subscribe before scheduling so that a network change during the first download still
            // triggers a refresh.
            networkSubscription = networkStatusHelper.getNetworkStatusChanges().subscribe(it -> refreshIfNeeded((Boolean) it));
        }

        scheduleNextDownload();
    }

    @Override
    public void stop() {
        synchronized (this) {
            started = false;
            if (networkSubscription != null) {
                networkSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void resetActiveRetries(boolean scheduleTask) {
        boolean needsNewSchedule = false;

        // Reset all retries; a new schedule is needed if any entry was reset.
        for (PendingDownload element : new ArrayList<>(pendingDownloads)) {
            boolean wasScheduled = element.resetRetry();
            needsNewSchedule = wasScheduled || needsNewSchedule;
        }

        // Passing true schedules even when no entry had a pending retry.
        if (needsNewSchedule || scheduleTask) {
            scheduleNextDownload();
        }
    }

    private synchronized void scheduleNextDownload() {
        // With nothing pending, any task that is already running is left alone.
        if (pendingDownloads.isEmpty()) {
            // No scheduling to be done
            return;
        }

        if (scheduledTask != null) {
            // Interrupts a worker that is sleeping or downloading; processPendingDownloads exits
            // on that interrupt. The executor has a single thread, so the new task starts only
            // after the old one ends.
            scheduledTask.cancel(true);
        }

        // Cancel the running task and process the pending downloads on the executor thread.
        scheduledTask = executor.submit(this::processPendingDownloads);
    }

    /**
     * Runs until no downloads are pending or the thread is interrupted. One failing key does not
     * end the loop: it gets a retry time, and the loop picks the next entry.
     */
    private void processPendingDownloads() {
        while (true) {
            // Fetch the entry with the shortest remaining delay
            PendingDownload scheduled = null;
            long shortestDelay = 0L;
            for (PendingDownload candidate : pendingDownloads) {
                long delay = candidate.getDelayMillis();
                // The strict comparison keeps the earlier entry in list order when delays are
                // equal.
                if (scheduled == null || shortestDelay > delay) {
                    scheduled = candidate;
                    shortestDelay = delay;
                }
            }

            if (scheduled == null) {
                // No scheduling to be done
                return;
            }

            try {
                // The delay can be up to 30 minutes. resetActiveRetries and remove cut it short by
                // cancelling and rescheduling the task.
                Thread.sleep(scheduled.getDelayMillis());

                // Without network connectivity and without a cached map the map cannot be loaded;
                // report the map key and stop until the network returns.
                if (!networkStatusHelper.isConnected() && !isMapCached(scheduled.getMapKey())) {
                    // The entry stays pending. A later network change or reset restarts the loop.
                    emitSuccess(scheduled);
                    return;
                }

                downloadLatest(scheduled);

                // Remove map from the pending downloads and add it to the loaded map keys
                pendingDownloads.remove(scheduled);
                loadedMapKeys.add(scheduled.getMapKey());

                notifyLoadedMapKeysUpdated();
            } catch (InterruptedException interrupt) {
                return;
            } catch (Exception e) {
                SdkLogConfig logging = SdkLogConfig.INSTANCE;
                int priority = Log.WARN;
                // A logging level of 0 turns logging off. Otherwise only messages at or above the
                // level are printed. The same check guards every log call in these files.
                if (priority >= logging.getLogLevel() && logging.getLogLevel() != 0) {
                    Log.println(priority, logging.getTag(),
                            "Failed to download map data for map key: " + scheduled.getMapKey() + ".");
                }
                // The retry is scheduled before the failure is reported, so a not-connected error
                // that emitFailure drops is still retried.
                scheduled.scheduleRetry();
                emitFailure(scheduled, e);
            }
        }
    }

    private void notifyLoadedMapKeysUpdated() {
        loadedMapKeysUpdatedSubject.onNext(new Object());
    }

    private void emitSuccess(PendingDownload scheduled) {
        loadFailuresSubject.onNext(new Result.Success(scheduled.getMapKey()));
    }

    private void emitFailure(PendingDownload scheduled, Exception e) {
        if (e instanceof SdkEventException && ((SdkEventException) e).getEventId() == SdkEvent.MAP_HANDLER__NOT_CONNECTED_TO_NETWORK) {
            // Not being connected to a network is not reported as a failure
            return;
        }
        loadFailuresSubject.onNext(new Result.Failure(scheduled.getMapKey(), e));
    }

    private void downloadLatest(PendingDownload scheduled) throws Exception {
        // Try to download the latest map; a cached map is used as fallback if the download fails
        boolean downloadFailed = false;
        Exception downloadException = null;
        try {
            // false is passed for downloadCompressedData.
            mapHandler.downloadMapData(scheduled.getCustomerId(), scheduled.getMapKey(), false);
        } catch (Exception e) {
            SdkLogConfig logging = SdkLogConfig.INSTANCE;
            int priority = Log.DEBUG;
            if (priority >= logging.getLogLevel() && logging.getLogLevel() != 0) {
                Log.println(priority, logging.getTag(),
                        "An exception was thrown while downloading latest map data for map key " + scheduled.getMapKey() + "."
                        + "\n" + Log.getStackTraceString(e));
            }
            // A download interrupted by cancel(true) becomes an InterruptedException. The worker
            // then exits without scheduling a retry.
            if (e instanceof SdkEventException
                    && (((SdkEventException) e).getCause() instanceof InterruptedException || ((SdkEventException) e).getCause() instanceof InterruptedIOException)) {
                throw new InterruptedException();
            }
            downloadException = e;
            downloadFailed = true;
        }
        // Success is decided by whether a cached file exists, not by whether the download call
        // returned.
        boolean mapCached = isMapCached(scheduled.getMapKey());

        if (downloadFailed && mapCached) {
            // The download failed but a cached map exists
            SdkLogConfig logging = SdkLogConfig.INSTANCE;
            int priority = Log.WARN;
            if (priority >= logging.getLogLevel() && logging.getLogLevel() != 0) {
                Log.println(priority, logging.getTag(),
                        "Failed to download latest map data for map key " + scheduled.getMapKey() + ". Will use cached data instead.");
            }
        } else if (mapCached) {
            // The map has been downloaded and is available
            SdkLogConfig logging = SdkLogConfig.INSTANCE;
            int priority = Log.INFO;
            if (priority >= logging.getLogLevel() && logging.getLogLevel() != 0) {
                Log.println(priority, logging.getTag(),
                        "Successfully downloaded map data for map key: " + scheduled.getMapKey() + ".");
            }
        } else {
            // With no cached file the original download error is rethrown. A download that
            // returned without an error but left no file yields a generic exception.
            throw downloadException != null ? downloadException : new Exception("Failed to load map");
        }
    }

    /**
     * Wrapper for a map key that is currently being downloaded or scheduled to be downloaded. This class is used
     * to do retries for the download.
     */
    private final class PendingDownload {
        @Getter
        private final String customerId;
        @Getter
        private final String mapKey;
        private int retryCount;
        /**
         * 0 with retryCount 0 means due now. Both are changed only under the lock, because the
         * worker sets them while other threads reset them.
         */
        private long retryAtMillis;

        public PendingDownload(String customerId, String mapKey) {
            this.customerId = customerId;
            this.mapKey = mapKey;
        }

        /**
         * Increments the number of retry attempts and schedules the next download:
         * after the first failure immediately, after the second in 1 second, after the third in 10 seconds,
         * after the fifth in 60 seconds and otherwise in 30 minutes.
         */
        public void scheduleRetry() {
            // Counts 1, 2, 3 and 5 give 0 ms, 1 s, 10 s and 60 s. Any other count, 4 included,
            // gives 30 minutes.
            int delayAmount;
            synchronized (this) {
                retryCount++;
                switch (retryCount) {
                    case 0:
                    case 1:
                        delayAmount = 0;
                        break;
                    case 2:
                        delayAmount = 1000;
                        break;
                    case 3:
                        delayAmount = 10000;
                        break;
                    case 5:
                        delayAmount = 1000 * 60;
                        break;
                    default:
                        delayAmount = 1000 * 60 * 30;
                        break;
                }
                SdkLogConfig logging = SdkLogConfig.INSTANCE;
                int priority = Log.INFO;
                if (priority >= logging.getLogLevel() && logging.getLogLevel() != 0) {
                    Log.println(priority, logging.getTag(),
                            "Will retry download of map data for map key " + mapKey + " in " + delayAmount + " ms");
                }
                retryAtMillis = System.currentTimeMillis() + delayAmount;
            }
        }

        /**
         * Reset the retry policy.
         *
         * @return {@code true} if the policy was actually reset, otherwise {@code false}
         */
        public boolean resetRetry() {
            synchronized (this) {
                if (retryAtMillis == 0 && retryCount == 0) {
                    return false;
                }
                retryAtMillis = 0;
                retryCount = 0;
                return true;
            }
        }

        public long getDelayMillis() {
            // Never negative: a retry time in the past gives 0.
            return Math.max(0, retryAtMillis - System.currentTimeMillis());
        }
    }

    /**
     * Creates an instance of the MapDownloader.
     *
     * @param customerId        the customer id.
     * @param mapKeys           the map keys that should be downloaded.
     * @param mapHandler        will be used to download the map data.
     * @param networkStatusHelper used to check for internet connection.
     */
    public MapDownloader(String customerId, List<String> mapKeys, RegionMonitor networkStatusHelper, MapHandler mapHandler) {
        this.customerId = customerId;
        this.networkStatusHelper = networkStatusHelper;
        this.mapHandler = mapHandler;
        this.loadedMapKeys = Collections.synchronizedList(new ArrayList<>());
        this.loadedMapKeysView = this.loadedMapKeys;
        this.loadedMapKeysUpdatedSubject = Subject.create();
        this.loadedMapKeysUpdated = this.loadedMapKeysUpdatedSubject;
        this.loadFailuresSubject = Subject.create();
        this.loadFailures = this.loadFailuresSubject;

        // One entry per given key, in the given order. Duplicate keys give separate entries. The
        // copy-on-write list lets the worker iterate while other threads add entries.
        this.pendingDownloads = new CopyOnWriteArrayList<>(mapKeys.stream()
                .map(it -> new PendingDownload(customerId, it))
                .collect(Collectors.toList()));

        this.executor = Executors.newSingleThreadScheduledExecutor();
    }
}
