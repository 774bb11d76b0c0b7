/*
 * Checks that Builder.build refuses missing or conflicting settings with an IllegalStateException
 * carrying an exact message. It also checks that a mock provider alone is enough to build.
 */
package com.sellaren.stepinside.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Builder's validation errors. */
@RunWith(RobolectricTestRunner.class)
public class BuilderValidationTest {

    /**
     * Returns the refusal message. If build succeeds, fail throws an AssertionError, which the
     * IllegalStateException catch does not take, so the null return is never reached.
     */
    private static String buildError(StepInsideSdkManager.Builder builder) {
        try {
            builder.build();
            fail("build() accepted the configuration");
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    @Test
    public void eachMissingOrConflictingSettingHasItsError() {
        assertEquals("Must use withApiKey(...) before build!",
                buildError(new StepInsideSdkManager.Builder(SdkHost.app()).withMapKey(new MapKey("map"))));
        assertEquals("Must use withMapKey(...) or withMapKeys(...) before build!",
                buildError(new StepInsideSdkManager.Builder(SdkHost.app()).withApiKey(new ApiKey("key"))));
        // withMapKeys() called with no keys counts as giving no map key, with the same error as
        // omitting it.
        assertEquals("Must use withMapKey(...) or withMapKeys(...) before build!",
                buildError(new StepInsideSdkManager.Builder(SdkHost.app()).withApiKey(new ApiKey("key")).withMapKeys()));
        // This builder has neither an API key nor a map key, yet the conflict message is the one
        // reported. So the conflict is checked ahead of the missing keys.
        assertEquals("Cannot configure native positioning fallback and mock positioning at the same time!",
                buildError(new StepInsideSdkManager.Builder(SdkHost.app())
                        .withMockPositioningProvider(SdkHost.script())
                        .withNativePositioningFallback(1000)));
    }

    @Test
    public void mockProviderAloneBuilds() {
        // No API key or map key is set here, so a mock provider lifts both of those requirements.
        assertNotNull(new StepInsideSdkManager.Builder(SdkHost.app())
                .withMockPositioningProvider(SdkHost.script())
                .build());
    }
}
