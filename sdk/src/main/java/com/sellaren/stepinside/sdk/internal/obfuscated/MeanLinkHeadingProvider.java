/*
 * Source of a reference heading that SimpleHeadingComputer steers its gyro heading toward.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface MeanLinkHeadingProvider {
    double getHeading();
}
