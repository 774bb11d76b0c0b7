package com.sellaren.stepinside.sdk;

/**
 * Contains information about the system that generated this user location.
 */
public interface LocationSource {
}
