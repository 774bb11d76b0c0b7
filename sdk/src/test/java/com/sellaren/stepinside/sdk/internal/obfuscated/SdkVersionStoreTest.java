package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored SDK version and its comparison decide whether the map cache is cleared. */
@RunWith(RobolectricTestRunner.class)
public class SdkVersionStoreTest {

    @Test
    public void storedVersionComparesByNumericParts() {
        DeviceStore store = SharedPrefsDeviceStore.getInstance(RuntimeEnvironment.getApplication());
        assertNull(store.getSdkVersion());

        store.setSdkVersion(new Version("3.4.2"));
        Version saved = store.getSdkVersion();

        assertEquals(new Version("3.4.2"), saved);
        assertFalse(new Version("3.4.10").equals(saved));
        assertTrue(saved.isLessThan(new Version("3.4.10")));
        assertTrue(new Version("3.4.2-beta").isLessThan(new Version("3.4.2-rc")));
        // Without a suffix a version sorts before the suffixed ones of the same numbers.
        assertTrue(saved.isLessThan(new Version("3.4.2-1")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsMalformedVersion() {
        new Version("v3");
    }
}
