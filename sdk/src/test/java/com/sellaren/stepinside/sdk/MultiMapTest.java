package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * With several map keys, every key's map is downloaded, and the map whose beacons the BLE
 * scans hear is the one the SDK positions on.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMapTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestMapSdk sdk;

    @After
    public void terminate() throws InterruptedException {
        sdk.terminate();
    }

    @Test
    public void theMapWhoseBeaconsAreHeardIsTheOneUsed() throws Exception {
        sdk = new TestMapSdk(folder.getRoot());
        // Beside the test map, a copy of it whose radios are others.
        Map<String, byte[]> entries = TestMapFile.entries();
        entries.put("quantities.json", new String(entries.get("quantities.json"), StandardCharsets.UTF_8)
                .replace("44:0", "55:0").replace("_1_", "_9_").getBytes(StandardCharsets.UTF_8));
        File copyDir = new File(folder.getRoot(), "maps/other-map");
        copyDir.mkdirs();
        Files.copy(TestMapFile.write(folder.newFolder("copy"), entries).toPath(), new File(copyDir, "map.slr").toPath());
        sdk.declareFeatures();
        sdk.attach(new StepInsideSdkManager.Builder(SdkHost.app())
                .withMapKeys(new MapKey("other-map"), new MapKey(TestMapSdk.MAP_KEY)));
        sdk.start();
        // Upstairs on the test map: its three beacons of floor 1, scan after scan.
        sdk.standUpstairsUntil(TestMapSdk.EAST, () -> !sdk.receivedOf(Location.class).isEmpty());

        assertFalse(sdk.server.requests("/files/other-map/").isEmpty());
        for (Location location : sdk.receivedOf(Location.class)) {
            assertEquals(TestMapSdk.MAP_KEY, ((SellarenLocationSource) location.getSource()).getMapKey().getValue());
        }
    }
}
