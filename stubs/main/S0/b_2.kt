// Stand-in for Compose's Density interface: m() is the density, a() the font scale.
package S0

interface b_2 {
    fun m(): Float

    fun a(): Float
}
