// Stand-in for Kotlin's Function2 (a two-argument function object).
package t3

interface e_2 : (Any?, Any?) -> Any?
