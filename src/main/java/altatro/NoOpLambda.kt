/*
 * A shared one-argument function that ignores its input and returns null.
 */
package altatro

internal object NoOpLambda : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = null
}
