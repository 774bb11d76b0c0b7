package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

/**
 * One leg of a Path; SimplePath sums getLength() across its legs.
 */
public interface PathSegment {
	@NonNull
	LocationCoordinates getStartCoordinates();

	@NonNull
	LocationCoordinates getEndCoordinates();

	/**
	 * Length of the path segment.
	 * @return Segment length.
	 */
	double getLength();
}
