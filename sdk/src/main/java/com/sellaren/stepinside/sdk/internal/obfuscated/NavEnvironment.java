/*
 * Joins heading and step-detector settings into the one type the filters take.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface NavEnvironment extends HeadingSettings, StepDetectorSettings
{

}
