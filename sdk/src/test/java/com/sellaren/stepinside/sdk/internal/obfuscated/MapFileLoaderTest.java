/*
 * Tests MapFileLoader against a hand-made CacheStore and a recording FailureObserver. The store
 * has the single key "k", returns whatever file the test set, and records each remove call. A
 * valid test map loads into a BuildingMap. A file that is not a zip makes loadMap return null; the
 * key is removed a limited number of times and is then reported once as failed.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** MapFileLoader reads cached map files and gives up on a key after five failed reads. */
@RunWith(RobolectricTestRunner.class)
public class MapFileLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every key passed to CacheStore.remove, in call order.
     */
    private final List<String> removed = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();
    private File file;

    /**
     * fileFor ignores its key and returns the field file, so each test sets file before it loads
     * anything.
     */
    private final CacheStore cache = new CacheStore() {
        @Override public List<String> listKeys() { return Collections.singletonList("k"); }
        @Override public Flow<Object> entries() { return Subject.create(); }
        @Override public Flow<Result> failures() { return Subject.create(); }
        @Override public File fileFor(String mapKey) { return file; }
        @Override public void remove(String mapKey) { removed.add(mapKey); }
        @Override public void start() { }
        @Override public void stop() { }
        @Override public void resetActiveRetries(boolean scheduleTask) { }
    };

    private final FailureObserver<String> failures = new FailureObserver<String>() {
        @Override public void emit(String key) { failed.add(key); }
    };

    @Test
    public void readsTheCachedMapFile() throws Exception {
        file = TestMapFile.write(folder.getRoot());

        BuildingMap map = new MapFileLoader(cache, new BuildingMapLoader(), failures).loadMap("k");

        // The loaded map must contain the submap "main".
        assertNotNull(map.getSubMap(new SubMapId("main")));
    }

    @Test
    public void brokenFileIsDroppedFiveTimesThenTheKeyIsReported() throws Exception {
        file = folder.newFile("broken.slr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Content that is not a zip archive, so every read of it fails.
            out.write("not a zip".getBytes("UTF-8"));
        }
        MapFileLoader loader = new MapFileLoader(cache, new BuildingMapLoader(), failures);

        // Seven attempts go past the limit: removals stop at five, and the key is reported only
        // once, not once for each later attempt.
        for (int i = 0; i < 7; i++) {
            assertNull(loader.loadMap("k"));
        }

        assertEquals(5, removed.size());
        assertEquals(Collections.singletonList("k"), failed);
    }
}
