/*
 * Class-only serializer lookup used by the class caches. Any mode other than 0 wraps the found
 * serializer as nullable. A null result passes through unchanged in both modes.
 */
package app.serialization.polymorphic

import builtins.SerializerWrappers
import serializers.SerializerLookup
import kotlin.reflect.KClass

/**
 * 按类查找序列化器：DEFAULT 用于非空类型，NULLABLE 用于可空类型。
 */
internal class SerializerFinderLambda(private val mode: Int) : (KClass<*>) -> KSerializer<*>? {
    companion object {
        @JvmField
        val DEFAULT = SerializerFinderLambda(0)

        @JvmField
        val NULLABLE = SerializerFinderLambda(1)
    }

    override fun invoke(kc: KClass<*>): KSerializer<*>? {
        return when (mode) {
            0 -> SerializerLookup.serializerOrNull(kc)
            else -> SerializerLookup.serializerOrNull(kc)?.let { SerializerWrappers.nullable(it) }
        }
    }
}
