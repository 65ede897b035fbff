// Stand-in for Compose's internal SuspendingPointerInputModifierNode (compile-only): w is the current event, A0 the awaitPointerEventScope.
package r0

class C_2 {
    @JvmField var w: PointerEvent = PointerEvent()

    /**
     * Empty: block never runs, unlike Compose's awaitPointerEventScope.
     */
    suspend fun A0(block: suspend A_2.() -> Unit) {}

    /** Stand-in for Compose's PointerEvent: a holds the changes. */
    class PointerEvent {
        @JvmField var a: List<PointerChange> = emptyList()
    }

    /** Stand-in for Compose's PointerInputChange: d is its pressed flag. */
    class PointerChange {
        @JvmField var d: Boolean = false
    }
}
