/*
 * Tag that keeps a particle set and a network map in private fields.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class MapBoundSource implements Tag {

	private ParticleSet source;
	private NetworkMap map;

	public MapBoundSource(ParticleSet source, NetworkMap map) {
		this.source = source;
		this.map = map;
	}

}
