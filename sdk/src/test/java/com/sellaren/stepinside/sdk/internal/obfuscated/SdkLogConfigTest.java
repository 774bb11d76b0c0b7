/*
 * These tests drive the shared SdkLogConfig.INSTANCE. Each test sets its level, calls the static
 * logging methods, then reads back what Robolectric's ShadowLog captured under the config's own
 * tag. The level lives on one shared instance, so every test sets it before logging, and
 * resetLevel runs after each test.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The one stored log level gates every message: below it nothing is logged, and 0 logs nothing. */
@RunWith(RobolectricTestRunner.class)
public class SdkLogConfigTest {

    @After
    public void resetLevel() {
        // Level 0 is put back after each test so that a level set by one test never carries into
        // the next.
        SdkLogConfig.INSTANCE.setLogLevel(0);
    }

    /**
     * Formats each captured entry as its priority number, a space and the message. For example,
     * Log.WARN (5) with "no network" gives "5 no network", so one string compares both level and
     * text.
     */
    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SdkLogConfig.INSTANCE.getTag())) {
            messages.add(item.type + " " + item.msg);
        }
        return messages;
    }

    @Test
    public void logsAtAndAboveTheLevelOnly() {
        // At WARN, info is below the level and is dropped, while warn and both error forms pass.
        SdkLogConfig.INSTANCE.setLogLevel(Log.WARN);

        SdkLogConfig.info("map loaded");
        SdkLogConfig.warn("no network");
        SdkLogConfig.error("map failed");
        // The supplier form passes the level here, so its text shows up just like a plain message.
        SdkLogConfig.error(() -> "lazy failure");

        List<String> expected = new ArrayList<>();
        expected.add(Log.WARN + " no network");
        expected.add(Log.ERROR + " map failed");
        expected.add(Log.ERROR + " lazy failure");
        assertEquals(expected, logged());
        // DEBUG ranks below WARN, so debug counts as off at this level.
        assertFalse(SdkLogConfig.isDebugEnabled());
    }

    @Test
    public void levelZeroLogsNothingAndBuildsNoMessage() {
        SdkLogConfig.INSTANCE.setLogLevel(0);
        // A one-element array lets the lambda record that it ran, because a lambda may capture
        // only effectively final locals.
        boolean[] built = {false};

        SdkLogConfig.error("map failed");
        SdkLogConfig.error(() -> {
            built[0] = true;
            return "lazy failure";
        });

        assertTrue(logged().isEmpty());
        // Shows that at level 0 the supplier is never called, so the message is not even built.
        assertFalse(built[0]);
        assertFalse(SdkLogConfig.isDebugEnabled());
    }

    @Test
    public void debugIsEnabledFromTheDebugLevel() {
        SdkLogConfig.INSTANCE.setLogLevel(Log.DEBUG);
        // Setting the level to exactly DEBUG is enough, so the check includes the level itself.
        assertTrue(SdkLogConfig.isDebugEnabled());
    }
}
