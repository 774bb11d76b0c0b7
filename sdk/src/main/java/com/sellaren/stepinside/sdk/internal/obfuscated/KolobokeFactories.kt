/*
 * Gives shared Koloboke hash collection factories: each nested holder builds one default factory
 * when it is first used and hands it out through a static get. Callers reuse that factory rather
 * than requesting a new one each time. Three holders cast an Any-typed factory to the caller's
 * generic types, and the int-to-int holder needs no type parameters.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.koloboke.collect.map.hash.HashIntIntMapFactory
import com.koloboke.collect.map.hash.HashIntIntMaps
import com.koloboke.collect.map.hash.HashIntObjMapFactory
import com.koloboke.collect.map.hash.HashIntObjMaps
import com.koloboke.collect.map.hash.HashObjObjMapFactory
import com.koloboke.collect.map.hash.HashObjObjMaps
import com.koloboke.collect.set.hash.HashObjSetFactory
import com.koloboke.collect.set.hash.HashObjSets

object KolobokeFactories
{
	object IntObjMapHolder
	{
		// One factory built for Any serves every value type. The unchecked cast holds only because
		// generic types are erased at runtime.
		private val factory = HashIntObjMaps.getDefaultFactory<Any>()

		// @JvmStatic lets Java callers call IntObjMapHolder.get() directly, without going through
		// the INSTANCE field.
		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun<V> get() = factory as HashIntObjMapFactory<V>
	}

	object ObjSetHolder
	{
		private val factory = HashObjSets.getDefaultFactory<Any>()

		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun<V> get() = factory as HashObjSetFactory<V>
	}

	object ObjObjMapHolder
	{
		private val factory = HashObjObjMaps.getDefaultFactory<Any, Any>()

		// Key and value types are both chosen by the caller, so one instance serves every
		// key-value pairing.
		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun<K, V> get() = factory as HashObjObjMapFactory<K, V>
	}

	object MapFactoryHolder
	{
		private val factory = HashIntIntMaps.getDefaultFactory()

		@JvmStatic
		fun get() = factory as HashIntIntMapFactory
	}
}
