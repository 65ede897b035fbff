// Stand-in for Compose's internal AwaitPointerEventScope implementation (compile-only): b awaits the next event.
package r0

class A_2(@JvmField val i: C_2) {
    /**
     * Never waits for a new event.
     */
    suspend fun b(pass: j_2): C_2.PointerEvent = i.w
}
