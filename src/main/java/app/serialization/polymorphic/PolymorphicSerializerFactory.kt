/*
 * Builds a serializer for a generic class from its type arguments. Argument serializers are
 * resolved against the default module and then combined by the parametrized lookup. Any mode other
 * than 0 behaves as NULLABLE.
 */
package app.serialization.polymorphic

import builtins.SerializerWrappers
import modules.ModuleDefaults
import serializers.SerializerLookup
import kotlin.reflect.KClass

/**
 * 参数化序列化器缓存使用的工厂：DEFAULT 用于非空类型，NULLABLE 用于可空类型。
 */
internal class PolymorphicSerializerFactory(private val mode: Int) : (KClass<*>, List<*>) -> KSerializer<*>? {
    companion object {
        @JvmField
        val DEFAULT = PolymorphicSerializerFactory(0)

        @JvmField
        val NULLABLE = PolymorphicSerializerFactory(1)
    }

    override fun invoke(kc: KClass<*>, types: List<*>): KSerializer<*>? {
        return when (mode) {
            0 -> {
                // If the argument lookup returns null, the !! throws NullPointerException instead
                // of yielding null.
                val serializers = SerializerLookup.serializersForParameters(ModuleDefaults.DEFAULT, types, true)!!
                SerializerLookup.parametrizedSerializerOrNull(kc, serializers, ClassifierOfFirstTypeLambda(types, 0))
            }
            else -> {
                val serializers = SerializerLookup.serializersForParameters(ModuleDefaults.DEFAULT, types, true)!!
                // A null lookup result stays null; only a serializer that was found gets wrapped
                // as nullable.
                SerializerLookup
                    .parametrizedSerializerOrNull(kc, serializers, ClassifierOfFirstTypeLambda(types, 1))
                    ?.let { SerializerWrappers.nullable(it) }
            }
        }
    }
}
