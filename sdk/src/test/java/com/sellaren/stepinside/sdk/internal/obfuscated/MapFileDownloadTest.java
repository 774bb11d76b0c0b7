/*
 * Checks that FileDownloader fetches a map file over HTTP from a StandInServer serving the
 * temporary folder, saves it under the last segment of the URL path, reports progress and
 * completion, and leaves no partial file behind. It also checks that the SQLite map-version store
 * deletes a file shared by two records only when the last of them goes. A request the server
 * cannot answer must throw and leave nothing on disk. The server is started before each test and
 * stopped after it.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sellaren.stepinside.stubs.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Map files downloaded from the stand-in server into the file store, and their version records. */
@RunWith(RobolectricTestRunner.class)
public class MapFileDownloadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application context, which both the file store directory and the DAO factory
     * use.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 14 bytes of content: they are written to disk for the server and compared with what comes
     * back.
     */
    private final byte[] mapBytes = "small test map".getBytes(StandardCharsets.UTF_8);
    private final IFileDownloader downloader = new FileDownloader();
    private StandInServer server;
    private String versionId;

    @Before
    public void startServer() throws IOException {
        // The map is written under the folder root before the server starts on that root.
        File map = new File(folder.newFolder("maps", "test-map"), "map.slr");
        Files.write(map.toPath(), mapBytes);
        // The MD5 hex of the content becomes the version id, and so the file name requested in the
        // URL.
        versionId = Md5Hasher.instance.hashFileHex(map);
        server = StandInServer.start(folder.getRoot());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadsUnderTheUrlNameAndKeepsASharedFileUntilItsLastRecordGoes() throws Exception {
        File dir = new FileStoreImpl(context).getDir();
        // Slot 0 holds the last currentBytes, slot 1 the last totalBytes, and slot 2 counts
        // onComplete calls.
        int[] progress = new int[3];
        IFileDownloader.DownloadListener listener = new IFileDownloader.DownloadListener() {
            @Override
            public void onProgress(int currentBytes, int totalBytes) {
                progress[0] = currentBytes;
                progress[1] = totalBytes;
            }

            @Override
            public void onComplete() {
                progress[2]++;
            }
        };

        // The query string must not end up in the saved name.
        File file = downloader.download(
                server.url() + "/files/test-map/" + versionId + ".slr?x=1", dir, 20000, listener);

        assertEquals(new File(dir, versionId + ".slr"), file);
        assertArrayEquals(mapBytes, Files.readAllBytes(file.toPath()));
        // No leftover file with a trailing "~" may remain once the download finishes.
        assertFalse(new File(dir, versionId + ".slr~").exists());
        // For the 14-byte map the last progress must be (14, 14), and onComplete must have run
        // once.
        assertArrayEquals(new int[]{mapBytes.length, mapBytes.length, 1}, progress);

        try (SqliteMapVersionDao dao = new MapVersionDaoFactory(context).createSqliteDao()) {
            // Two keys point at the same file name, so the file is shared.
            dao.insert("a", versionId, file.getName(), MapVersionEntry.MapType.SLNR);
            dao.insert("b", versionId, file.getName(), MapVersionEntry.MapType.SLNR);
            // Deleting record "a" must keep the file, because "b" still refers to it.
            dao.deleteByKey("a", MapVersionEntry.MapType.SLNR);
            assertTrue(file.exists());
            assertTrue(dao.exists("b", versionId, MapVersionEntry.MapType.SLNR));
            // Deleting the last record that refers to the file deletes the file too.
            dao.deleteByKey("b", MapVersionEntry.MapType.SLNR);
            assertFalse(file.exists());
            assertNull(dao.findByKey("b", MapVersionEntry.MapType.SLNR));
        }
    }

    @Test
    public void aFileTheServerDoesNotHaveFailsAndLeavesNoFile() throws Exception {
        File dir = new FileStoreImpl(context).getDir();
        try {
            // A null listener is passed here, so the downloader must work without one.
            downloader.download(server.url() + "/files/test-map/unknown.slr", dir, 20000, null);
            fail("expected the download to fail");
        } catch (IOException expected) {
            // HttpURLConnection reports the 404 as FileNotFoundException.
        }
        // The failed request must not leave a file under the requested name.
        assertFalse(new File(dir, "unknown.slr").exists());
        // The first request the server logged under /files/ must have been answered with 404.
        assertEquals(404, server.requests("/files/").get(0).status);
    }
}
