package com.sellaren.stepinside.sdk;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Represents a path between two positions.
 */
public interface Path {
	/**
	 * Contains all path segments.
	 *
	 * @return All path segments in order from start point to destination point.
	 */
	@NonNull
	List<PathSegment> getSegments();

	/**
	 * Total length of the path across all segments.
	 *
	 * @return Path length.
	 */
	double getTotalLength();
}
