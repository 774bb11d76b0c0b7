package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.location.Location;
import android.support.annotation.NonNull;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide sink of the data log: the engine's {@link LogRecordingListener} and the
 * scanners write their records here, and it hands each record to the writers added with
 * {@link #addWriter}. With no writer added the records are dropped. Writing is safe from any
 * thread and never throws: a writer that fails is skipped for that record.
 */
public final class DataLoggerRegistry implements LogWriter {

    private static final DataLoggerRegistry INSTANCE = new DataLoggerRegistry();

    private final List<LogWriter> writers = new CopyOnWriteArrayList<>();

    private DataLoggerRegistry() {
    }

    @NonNull
    public static DataLoggerRegistry getInstance() {
        return INSTANCE;
    }

    public void addWriter(@NonNull LogWriter writer) {
        writers.add(writer);
    }

    public void removeWriter(@NonNull LogWriter writer) {
        writers.remove(writer);
    }

    @Override
    public void write(Record record) {
        if (record == null) {
            return;
        }
        for (LogWriter writer : writers) {
            try {
                writer.write(record);
            } catch (RuntimeException e) {
                SdkLogConfig.warn("Data log writer failed: " + e);
            }
        }
    }

    public void logBleScan(Record bleScan) {
        write(bleScan);
    }

    public void logRawBleRecord(Record rawBleRecord) {
        write(rawBleRecord);
    }

    /**
     * There is no log record type for Android location fixes or cell data, so these are accepted
     * and not kept.
     */
    public void logGpsLocation(Location location) {
    }

    public void logNetworkLocation(Location location) {
    }

    public void logSignalStrength(SignalStrength signalStrength, TelephonyManager telephonyManager) {
    }

    public void logNeighboringCells(List<?> neighboringCells) {
    }
}
