/*
 * Checks that StepInsideSdkInfo.VERSION is exactly "5.5.0", so changing that constant fails this
 * test.
 */
package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The SDK's version. */
public class StepInsideSdkInfoTest {

    @Test
    public void versionIsTheReleaseOfThePublicApi() {
        assertEquals("5.5.0", StepInsideSdkInfo.VERSION);
    }
}
