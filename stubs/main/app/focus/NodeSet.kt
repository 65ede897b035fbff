// Stand-in for androidx.collection's MutableScatterSet as read by focus invalidation: elements/metadata in scatter-set layout (full slots have a control byte below 0x80).
package app.focus

class NodeSet {
    private val items = LinkedHashSet<Any?>()

    @JvmField var elements: Array<Any?> = arrayOf()
    @JvmField var metadata: LongArray = LongArray(0)

    fun add(element: Any?): Boolean = items.add(element).also { layout() }

    fun contains(element: Any?): Boolean = element in items

    fun isEmpty(): Boolean = items.isEmpty()

    fun clear() {
        items.clear()
        layout()
    }

    // groups of 8 slots; the last scanned group has 7, so n items need (n + 1 + 7) / 8 groups plus one tail word
    private fun layout() {
        val groups = (items.size + 8) / 8
        elements = arrayOfNulls<Any?>(groups * 8).also { items.toArray().copyInto(it) }
        // Full slots get byte 0 here, not seven hash bits as in the library.
        metadata = LongArray(groups + 1) { word ->
            (0 until 8).fold(0L) { acc, b -> acc or ((if (word * 8 + b < items.size) 0L else 0x80L) shl (8 * b)) }
        }
    }
}
