package app.util2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.ensureCached(): KSerializer<T?> {
    // Serializers whose descriptor is not nullable get the library's nullable wrapper; nullable
    // ones return as is.
    return if (!descriptor.isNullable) {
        nullable
    } else {
        this as KSerializer<T?>
    }
}
