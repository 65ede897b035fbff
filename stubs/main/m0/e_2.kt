// Stand-in for Compose's ImageVector (compile-only).
package m0

class e_2
