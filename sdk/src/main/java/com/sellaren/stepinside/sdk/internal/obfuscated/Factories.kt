/*
 * Hands out one shared Koloboke default map factory and one shared set factory, each cast to
 * whatever key and value types the caller requests.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import com.koloboke.collect.map.hash.HashObjObjMapFactory
import com.koloboke.collect.map.hash.HashObjObjMaps
import com.koloboke.collect.set.hash.HashObjSetFactory
import com.koloboke.collect.set.hash.HashObjSets

/**
 * Holders of shared map and set factories, cast to the requested element types.
 */
object Factories {

    object MapFactoryHolder {

        @JvmStatic
        fun <K, V> getMapFactory(): HashObjObjMapFactory<K, V> {
            // Because of type erasure the cast is not checked at runtime, so every caller gets the
            // same factory object whatever K and V are.
            return factory as HashObjObjMapFactory<K, V>
        }

        private val factory: HashObjObjMapFactory<Any, Any> = HashObjObjMaps.getDefaultFactory()
    }

    object SetFactoryHolder {

        @JvmStatic
        fun <V> getSetFactory(): HashObjSetFactory<V> {
            return factory as HashObjSetFactory<V>
        }

        private val factory: HashObjSetFactory<Any> = HashObjSets.getDefaultFactory()
    }

}
