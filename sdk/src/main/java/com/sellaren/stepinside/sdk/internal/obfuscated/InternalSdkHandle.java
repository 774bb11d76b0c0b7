/*
 * Empty interface joining StepInsideSdkHandle and InternalSdk, with no members of its own.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.sellaren.stepinside.sdk.StepInsideSdkHandle;

public interface InternalSdkHandle extends StepInsideSdkHandle, InternalSdk {
}
