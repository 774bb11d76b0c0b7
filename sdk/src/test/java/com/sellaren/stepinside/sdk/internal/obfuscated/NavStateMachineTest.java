/*
 * Drives NavStateHolderImpl through its location states using a scripted RadioUpdater. Each
 * process(null) call consumes the next queued UpdateType, whichever update method the holder
 * calls. The first test goes from no location through a global reinit to unconfirmed and then
 * confirmed. The second confirms the location and then feeds one more few-radio miss than the
 * restart count allows, which drops the holder back to no location and unreliable.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The location state machine of a nav filter on a map with radios: from no location, through a
 * radio reinitialisation and published updates, to a confirmed location, and back to no location
 * when scans keep failing to update. The radio updater is scripted, one result per scan.
 */
@RunWith(RobolectricTestRunner.class)
public class NavStateMachineTest {

    /** Returns the scripted results in order. */
    private static final class ScriptedUpdater implements RadioUpdater {
        /**
         * Each test queues one result for each process call; poll on an empty deque would return
         * null.
         */
        final Deque<UpdateType> results = new ArrayDeque<>();

        @Override
        public UpdateResult updateGlobal(RadioScan scan) {
            // The global and the local update both draw from the same queue, so the order of
            // results is the only thing that matters.
            return new UpdateResult(results.poll(), false);
        }

        @Override
        public UpdateResult update(RadioScan scan, NavState state) {
            return new UpdateResult(results.poll(), false);
        }

        @Override
        public void onUpdateComplete(NavState point) {
        }

        @Override
        public boolean isInformative() {
            // Always reports the scans as informative.
            return true;
        }
    }

    @Test
    public void reinitThenUpdatesConfirmTheLocation() {
        ScriptedUpdater updater = new ScriptedUpdater();
        // Default ConfigType; the third argument is null.
        NavStateHolderImpl holder = new NavStateHolderImpl(new ConfigType(), updater, null);
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, holder.getStatus());
        assertFalse(holder.isReliable());

        // A standard update before any reinitialisation changes nothing.
        updater.results.add(UpdateType.STANDARD_UPDATE);
        // The scripted updater ignores the scan, so null is passed.
        holder.process(null);
        assertTrue(holder.getState() instanceof InitLocationNotAvailableState);

        updater.results.add(UpdateType.GLOBAL_REINIT);
        holder.process(null);
        assertTrue(holder.getState() instanceof LocationNotAvailableState);
        // After the reinit the holder is reliable, with a reinit pending, yet it still has no
        // location.
        assertTrue(holder.isReliable());
        assertTrue(holder.hasPendingReinit());

        updater.results.add(UpdateType.STANDARD_UPDATE);
        holder.process(null);
        assertEquals(LocationStatus.UNCONFIRMED, holder.getStatus());
        // Entering the unconfirmed state clears the pending reinit.
        assertFalse(holder.hasPendingReinit());

        updater.results.addAll(Arrays.asList(UpdateType.STANDARD_UPDATE, UpdateType.STANDARD_UPDATE));
        // Counting from the reinit, the first standard update gives UNCONFIRMED, the second keeps
        // it, and the third gives CONFIRMED.
        holder.process(null);
        assertEquals(LocationStatus.UNCONFIRMED, holder.getStatus());
        holder.process(null);
        assertEquals(LocationStatus.CONFIRMED, holder.getStatus());
    }

    @Test
    public void scansWithoutUpdateEndInNoLocation() {
        ConfigType settings = new ConfigType();
        ScriptedUpdater updater = new ScriptedUpdater();
        NavStateHolderImpl holder = new NavStateHolderImpl(settings, updater, null);
        // A reinit followed by three standard updates, the same path that confirmed the location
        // in the test above.
        updater.results.addAll(Arrays.asList(UpdateType.GLOBAL_REINIT, UpdateType.STANDARD_UPDATE,
                UpdateType.STANDARD_UPDATE, UpdateType.STANDARD_UPDATE));
        for (int i = 0; i < 4; i++) {
            holder.process(null);
        }
        assertEquals(LocationStatus.CONFIRMED, holder.getStatus());

        int restartCount = settings.getRestartCount();
        // A count of zero would make the loop below check nothing.
        assertTrue(restartCount > 0);
        // Up to restartCount misses in a row keep the status CONFIRMED; with a count of 3, the
        // fourth miss is the one that drops it.
        for (int i = 0; i < restartCount; i++) {
            updater.results.add(UpdateType.NO_UPDATE_FEW_RADIO);
            holder.process(null);
            assertEquals(LocationStatus.CONFIRMED, holder.getStatus());
        }
        updater.results.add(UpdateType.NO_UPDATE_FEW_RADIO);
        holder.process(null);
        assertEquals(LocationStatus.NO_LOCATION_AVAILABLE, holder.getStatus());
        assertFalse(holder.isReliable());
    }
}
