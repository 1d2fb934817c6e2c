/*
 * Maps a lazy-list index to a stable key by applying key to that item.
 */
package com.dordevex.badlock

internal class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
