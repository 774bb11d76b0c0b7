package com.sellaren.stepinside.sdk.internal.obfuscated

object KolobokeFactories
{
	object IntObjMapHolder
	{
		// One factory built for Any serves every value type. The unchecked cast holds only because
		// generic types are erased at runtime.
		private val factory = bl<Any>()

		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun<V> get() = factory as HashIntObjMapFactory<V>
	}

	object ObjSetHolder
	{
		private val factory = bc<Any>()

		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun<V> get() = factory as HashObjSetFactory<V>
	}

	object ObjObjMapHolder
	{
		private val factory = bi<Any, Any>()

		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun<K, V> get() = factory as HashObjObjMapFactory<K, V>
	}

	object MapFactoryHolder
	{
		private val factory = bf()

		@JvmStatic
		fun get() = factory as dm
	}
}
