/*
 * Gathers small helpers: a radix range check, character equality with optional case folding, a
 * broad whitespace test, and copyChildren. copyChildren walks source.n and, for each child of one
 * of two types, builds a new object from that child's fields. It hands each result to target.e at
 * the same index, recursing into nested children.
 */
package app.otp

fun checkRadix(radix: Int) {
  // Accepts 2 through 36 inclusive: 10 and 36 pass, while 1 or 37 throws IllegalArgumentException.
  require(radix in 2..36) {
    "radix $radix was not in valid range ${2..36}"
  }
}

fun copyChildren(
  target: m0.b_2,
  source: m0.x_2,
) {
  // Children of any other type are skipped, so target.e gets no call for that index.
  for (index in source.n.indices) {
    when (val child = source.n[index]) {
      is m0.B_2 -> {
        val anim = m0.g_2()
        anim.d = child.f
        anim.n = true
        anim.c()
        anim.s.f(child.g)
        anim.c()
        anim.c()
        anim.b = child.h
        anim.c()
        anim.c = child.i
        anim.c()
        anim.g = child.j
        anim.c()
        anim.e = child.k
        anim.c()
        anim.f = child.l
        anim.o = true
        anim.c()
        anim.h = child.m
        anim.o = true
        anim.c()
        anim.i = child.n
        anim.o = true
        anim.c()
        anim.j = child.o
        anim.o = true
        anim.c()
        anim.k = child.p
        anim.p = true
        anim.c()
        anim.l = child.q
        anim.p = true
        anim.c()
        anim.m = child.r
        anim.p = true
        anim.c()
        target.e(index, anim)
      }
      is m0.x_2 -> {
        val nested = m0.b_2()
        nested.k = child.e
        nested.c()
        nested.l = child.f
        nested.s = true
        nested.c()
        nested.o = child.i
        nested.s = true
        nested.c()
        nested.p = child.j
        nested.s = true
        nested.c()
        nested.q = child.k
        nested.s = true
        nested.c()
        nested.r = child.l
        nested.s = true
        nested.c()
        nested.m = child.g
        nested.s = true
        nested.c()
        nested.n = child.h
        nested.s = true
        nested.c()
        nested.f = child.m
        nested.g = true
        nested.c()
        // The nested copy is filled before it is passed to target.e, so each subtree is complete
        // when handed over. Recursion depth follows the depth of the source tree.
        copyChildren(nested, child)
        target.e(index, nested)
      }
    }
  }
}

fun charsEqual(a: Char, b: Char, ignoreCase: Boolean): Boolean {
  if (a == b) {
    return true
  } else if (ignoreCase) {
    val upperA = a.uppercaseChar()
    val upperB = b.uppercaseChar()
    // Comparing after both uppercase and lowercase mapping also matches letters whose uppercase
    // forms differ but whose lowercase forms agree.
    return upperA == upperB || upperA.lowercaseChar() == upperB.lowercaseChar()
  } else {
    return false
  }
}

fun isWhitespace(ch: Char): Boolean {
  // True when either Java test matches, so a no-break space, which isSpaceChar accepts but
  // isWhitespace rejects, counts as whitespace.
  return Character.isWhitespace(ch) || Character.isSpaceChar(ch)
}
