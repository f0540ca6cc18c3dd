package app.photos

/**
 * Ignores its argument and always yields null.
 */
internal val NullResultLambda: (Any?) -> Nothing? = { null }
