/*
 * A shared function that ignores its argument and always returns null.
 */
package com.dordevex.badlock

internal object NullResultLambda : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? = null
}
