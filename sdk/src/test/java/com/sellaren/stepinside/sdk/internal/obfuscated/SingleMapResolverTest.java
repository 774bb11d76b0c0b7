/*
 * The test wires a SingleMapResolver to a hand-built CacheStore. Its entries flow is a Subject the
 * test pushes into, and its fileFor always returns the file TestMapFile writes. Each onNext on
 * that subject is the cache reporting an entry; the resolver then loads the map with
 * BuildingMapLoader and passes it, paired with its key, to subscribers of getBuildingMaps(). A
 * blocking queue carries values from the resolver's thread back to the test thread.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** SingleMapResolver publishes its key's map, read on the I/O scheduler, each time the cache reports an entry. */
@RunWith(RobolectricTestRunner.class)
public class SingleMapResolverTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cacheEntryPublishesTheMap() throws Exception {
        // Written into a per-test temporary folder, which the rule deletes after the test.
        final File file = TestMapFile.write(folder.getRoot());
        final Subject<Object> entries = Subject.create();
        // Only listKeys, entries and fileFor supply data. failures returns a fresh subject that no
        // one emits on, and the other members do nothing.
        CacheStore cache = new CacheStore() {
            @Override public List<String> listKeys() { return Collections.singletonList("venue"); }
            @Override public Flow<Object> entries() { return entries; }
            @Override public Flow<Result> failures() { return Subject.create(); }
            @Override public File fileFor(String mapKey) { return file; }
            @Override public void remove(String mapKey) { }
            @Override public void start() { }
            @Override public void stop() { }
            @Override public void resetActiveRetries(boolean scheduleTask) { }
        };
        SingleMapResolver resolver = new SingleMapResolver("venue", cache, new BuildingMapLoader());
        // Capacity 2 leaves room for a stray second value, so add does not throw before the final
        // poll can see it.
        final BlockingQueue<KeyedBuildingMapSource.KeyAndBuildingMap<String>> published = new ArrayBlockingQueue<>(2);
        Subscription2 subscription = resolver.getBuildingMaps().subscribe(
                new ValueListener<KeyedBuildingMapSource.KeyAndBuildingMap<String>>() {
                    @Override
                    public void onValue(KeyedBuildingMapSource.KeyAndBuildingMap<String> value) {
                        published.add(value);
                    }
                });

        // Any object serves as the entry, since this fileFor ignores its key and always hands back
        // the test file.
        entries.onNext(new Object());
        // Waits up to 10 seconds because the map is read off the test thread; a null here would
        // make the next line fail.
        KeyedBuildingMapSource.KeyAndBuildingMap<String> entry = published.poll(10, TimeUnit.SECONDS);

        assertEquals("venue", entry.getKey());
        // component2() is the building-map half of the published pair.
        assertEquals("test-venue-v1", entry.component2().getVersion().getId());
        subscription.dispose();
        // After dispose, a further entry must reach no one; the one-second poll returning null
        // shows the listener got nothing more.
        entries.onNext(new Object());
        assertNull(published.poll(1, TimeUnit.SECONDS));
    }
}
