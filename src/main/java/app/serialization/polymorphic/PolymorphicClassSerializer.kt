/*
 * Polymorphic serializer for a single base class whose descriptor is built on first read and then
 * reused.
 */
package app.serialization.polymorphic

import descriptors.SerialDescriptor
import layout.DeferredValueLambda
import support.PolymorphicSerializerBase
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

internal class PolymorphicClassSerializer<T : Any>(val baseClass: KClass<T>) : PolymorphicSerializerBase<T>() {
    val annotations: List<Any?> = emptyList()

    /**
     * PUBLICATION mode lets concurrent first reads each run the initializer, but only the first
     * stored value is kept and returned to every caller.
     */
    val descriptorHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, DeferredValueLambda(this, 3))

    override val descriptor: SerialDescriptor
        get() = descriptorHolder.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
