/*
 * Maps a lazy-list index to a content type by applying contentType to that item.
 */
package com.dordevex.badlock

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
