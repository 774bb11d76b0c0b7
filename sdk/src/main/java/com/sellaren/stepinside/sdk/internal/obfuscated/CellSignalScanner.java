/*
 * Logs the phone's signal strength and neighbouring cells through DataLoggerRegistry each time the
 * signal strength changes. start registers a PhoneStateListener for signal strength events, and
 * stop unregisters it by listening for no events.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

public class CellSignalScanner {
    private Context context;
    private CellStateListener listener;
    private TelephonyManager telephony;
    private DataLoggerRegistry dispatcher;

    public CellSignalScanner(Context context) {
        dispatcher = DataLoggerRegistry.getInstance();
        this.context = context;
    }

    public void start() {
        listener = new CellStateListener();
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephony.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        List<NeighboringCellInfo> neighboringCells = telephony.getNeighboringCellInfo();

        for (NeighboringCellInfo cell: neighboringCells) {
        }
    }

    public void stop() {
        // stop relies on the listener and TelephonyManager that start assigns, so it has to follow
        // start.
        telephony.listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    private class CellStateListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            // Neighbouring cell info is fetched fresh from TelephonyManager for the log on each
            // change.
            dispatcher.logSignalStrength(signalStrength, telephony);
            dispatcher.logNeighboringCells(telephony.getNeighboringCellInfo());

            List<NeighboringCellInfo> neighboringCells = telephony.getNeighboringCellInfo();

            if (neighboringCells.isEmpty()) {

            }

            for (NeighboringCellInfo cell : neighboringCells) {
            }
        }
    }
}
