/*
 * Empty interface that extends StepInsideSdk without adding members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.StepInsideSdk;

public interface InternalSdk extends StepInsideSdk {
}
