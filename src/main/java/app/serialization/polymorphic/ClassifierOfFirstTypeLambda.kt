/*
 * Deferred supplier handed to the parametrized serializer lookup; it throws if the list is empty
 * or its first entry is not a KType.
 */
package app.serialization.polymorphic

import kotlin.reflect.KType

/**
 * 模式 0 和 1 返回第一个类型的 classifier，其他模式返回类型列表本身。
 */
internal class ClassifierOfFirstTypeLambda(private val types: List<*>, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> (types[0] as KType).classifier
        1 -> (types[0] as KType).classifier
        else -> types
    }
}
