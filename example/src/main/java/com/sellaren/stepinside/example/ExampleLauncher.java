package com.sellaren.stepinside.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sellaren.stepinside.sdk.testdata.TestMapFile;
import com.sellaren.stepinside.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts the example app with Robolectric as its Android host: JUnit's runner gives Robolectric
 * the sandbox it needs, and {@link #runExample()} drives the activity as a device would, running
 * the main looper until the app has received a few locations (or time is up). With
 * {@code -Dexample.mode=standin} the app positions on the test map, which a stand-in server on
 * this machine serves, while {@link WalkFeed} feeds the device a walk along it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ExampleLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void runExample() throws InterruptedException, IOException {
        if ("standin".equals(System.getProperty("example.mode"))) {
            runOnStandIn();
            return;
        }
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class).setup();
        runUntil(activity.get(), 4, 10_000);
        activity.destroy();
    }

    /**
     * Serves the test map for the app's map key from a stand-in server, points the SDK at it, and
     * walks the device along the map's corridor while the app runs. The server serves until the
     * launcher exits, since upload threads may still post after terminate.
     */
    private void runOnStandIn() throws InterruptedException, IOException {
        File folder = Files.createTempDirectory("stepinside-standin").toFile();
        File mapDir = new File(folder, "maps/" + ExampleActivity.MAP_KEY.getValue());
        mapDir.mkdirs();
        TestMapFile.write(mapDir).renameTo(new File(mapDir, "map.slr"));
        StandInServer server = StandInServer.start(folder);
        server.pointSdkHere();
        System.out.println("stand-in server at " + server.url() + " serves the test map for " + ExampleActivity.MAP_KEY.getValue());

        WalkFeed device = new WalkFeed();
        Intent intent = new Intent().putExtra(ExampleActivity.EXTRA_USE_MAP, true);
        ActivityController<ExampleActivity> activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup();
        device.standUntil(() -> activity.get().getLocationCount() > 0, 30_000);
        System.out.println("walking 20 m along the corridor");
        device.walk(20.0);
        device.standUntil(() -> false, 2_000);
        activity.destroy();
        Thread.sleep(500);
    }

    /** Runs the main looper until the activity has the given number of locations or time is up. */
    private static void runUntil(ExampleActivity activity, int locations, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (activity.getLocationCount() < locations && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
