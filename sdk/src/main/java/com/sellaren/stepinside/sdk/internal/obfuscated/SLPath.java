/*
 * Holds a route as an ordered list of 3D global coordinates, with a total length and per-segment
 * lengths and headings. The constructor keeps the given lists by reference, and only the nodes
 * have a getter.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

public class SLPath {

	private List<SLCoordinate3D> nodes;
	private Double pathLength;
	private List<Double> segmentLengths;
	private List<Double> segmentHeadings;

	public SLPath(List<SLCoordinate3D> nodes, Double pathLength, List<Double> segmentLengths, List<Double> segmentHeadings) {
		this.nodes = nodes;
		this.pathLength = pathLength;
		this.segmentLengths = segmentLengths;
		this.segmentHeadings = segmentHeadings;
	}
	
	public List<SLCoordinate3D> getNodes() {
		return nodes;
	}

	@Override
	public String toString() {
		// Calls nodes.size(), so this needs a non-null nodes list.
		return "SLPath [#nodes = " + nodes.size() +
				", pathNodes=" + nodes + ", pathLength=" + pathLength +
				", segmentLengths=" + segmentLengths +
				", segmentHeadings=" + segmentHeadings + "]";
	}


}
