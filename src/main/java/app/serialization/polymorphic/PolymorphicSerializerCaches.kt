/*
 * Holds four process-wide serializer caches: plain and nullable lookups by class alone, and plain
 * and nullable lookups by class plus type arguments. The choice between weak and strong
 * implementations reads CacheMode.useWeakCache once, when this object is first initialized, so
 * changing that flag afterwards does not switch existing caches. Each cache gets the DEFAULT or
 * NULLABLE variant of its lookup.
 */
package app.serialization.polymorphic

import com.amap.api.col.cache.StrongPolymorphicSerializerCache
import com.amap.api.col.cache.WeakParametrizedSerializerCache
import com.amap.api.col.cache.WeakPolymorphicSerializerCache
import parametrized.StrongParametrizedSerializerCache
import support.CacheMode
import support.ClassSerializerCache
import support.ParametrizedClassSerializerCache

// CacheMode.useWeakCache decides which cache implementation backs each cache.
internal object PolymorphicSerializerCaches {
    /**
     * Backed by SerializerFinderLambda.DEFAULT, which returns the plain serializer found for a
     * class, or null.
     */
    @JvmField
    val classCache: ClassSerializerCache =
        if (CacheMode.useWeakCache) WeakPolymorphicSerializerCache(SerializerFinderLambda.DEFAULT)
        else StrongPolymorphicSerializerCache(SerializerFinderLambda.DEFAULT)

    /**
     * Same lookup, but any serializer found is wrapped as nullable.
     */
    @JvmField
    val nullableClassCache: ClassSerializerCache =
        if (CacheMode.useWeakCache) WeakPolymorphicSerializerCache(SerializerFinderLambda.NULLABLE)
        else StrongPolymorphicSerializerCache(SerializerFinderLambda.NULLABLE)

    /**
     * Keyed by class and type arguments; PolymorphicSerializerFactory resolves the argument
     * serializers against ModuleDefaults.DEFAULT.
     */
    @JvmField
    val parametrizedCache: ParametrizedClassSerializerCache =
        if (CacheMode.useWeakCache) WeakParametrizedSerializerCache(PolymorphicSerializerFactory.DEFAULT)
        else StrongParametrizedSerializerCache(PolymorphicSerializerFactory.DEFAULT)

    @JvmField
    val nullableParametrizedCache: ParametrizedClassSerializerCache =
        if (CacheMode.useWeakCache) WeakParametrizedSerializerCache(PolymorphicSerializerFactory.NULLABLE)
        else StrongParametrizedSerializerCache(PolymorphicSerializerFactory.NULLABLE)
}
