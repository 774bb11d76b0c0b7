/*
 * Records cellular signal data. startListening registers a PhoneStateListener for signal-strength
 * changes, and each change writes the signal strength and the neighbouring-cell list to the shared
 * SensorRecorder. stopListening unregisters with LISTEN_NONE. It needs startListening to have run
 * first, since the manager and listener are only assigned there.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

public class CellSignalMonitor {

	private Context context;
	private SensorRecorder recorder = SensorRecorder.getInstance();
	private TelephonyManager telephonyManager;
	private SignalStrengthListener signalListener;
	
	public CellSignalMonitor(Context context) {
		this.context = context;
	}
	
	public void startListening() {
		// A new listener is created on each call. stopListening only unregisters the most recent
		// one.
		signalListener = new SignalStrengthListener();
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);	 
		telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);	    

		for (NeighboringCellInfo info : telephonyManager.getNeighboringCellInfo()) {
		}
	}
	
	public void stopListening() {
		telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
	}

	private class SignalStrengthListener extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// Signal strength is recorded before neighbours, and the neighbour list is fetched
			// again for recording.
			recorder.recordSignal(signalStrength, telephonyManager);
			
			recorder.recordNeighbors(telephonyManager.getNeighboringCellInfo());

			final List<NeighboringCellInfo> neighboringCells = telephonyManager.getNeighboringCellInfo();
			if (neighboringCells.isEmpty()) {
			}
			
			for (NeighboringCellInfo neighboringCellInfo : neighboringCells) {
			}
		}
	}
}
