// Stand-in for Kotlin's Function1 (a one-argument function object).
package t3

interface c_2 : (Any?) -> Any?
