/*
 * Extends a location element with tests for whether it accepts a given location element or
 * location record.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface LocationMatcher extends LocationElement {
    boolean accepts(LocationElement locationHypothesis);

    boolean acceptsRecord(LocationRecord locationHypothesis);
}
