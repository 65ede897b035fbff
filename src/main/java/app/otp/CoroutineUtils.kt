/*
 * Provides standalone helpers. Two of them pick between a specialised call on a matching type and
 * a fallback; the third fills %s placeholders without letting an argument's toString() failure
 * escape. They share no state and can be called in any order.
 */
package app.otp

import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

fun createCoroutine(
  receiver: Continuation<Any?>,
  completion: Continuation<Any?>,
  block: (Any?, Any?) -> Any?,
): Continuation<Any?> {
  // When block is an m3.a_2, its own create is used. Otherwise the choice between the two l3
  // helpers depends only on whether completion's context is the EmptyCoroutineContext singleton,
  // compared by identity.
  return if (block is m3.a_2) {
    block.create(receiver, completion)
  } else {
    val context = completion.context
    if (context === EmptyCoroutineContext) {
      l3.b_2(completion, receiver, block)
    } else {
      l3.c_2(completion, context, block, receiver)
    }
  }
}

fun intercept(continuation: Continuation<Any?>): Continuation<Any?> {
  val intercepted = continuation as? m3.c_2
  // A continuation of any other type, or a null intercepted() result, is returned unchanged.
  return intercepted?.intercepted() ?: continuation
}

fun lenientFormat(template: String, vararg args: Any?): String {
  val normalizedArgs = Array(args.size) { index ->
    val value = args[index]
    if (value == null) {
      "null"
    } else {
      try {
        value.toString()
      } catch (e: Exception) {
        // Fall back to the identity string when toString() itself fails
        val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
        Logger.getLogger("com.google.common.base.Strings")
          .logp(
            Level.WARNING,
            "com.google.common.base.Strings",
            "lenientToString",
            "Exception during lenientFormat for " + objectToString,
            e,
          )
        "<" + objectToString + " threw " + e.javaClass.name + ">"
      }
    }
  }

  // Presizes the builder at about 16 characters per argument; this only avoids regrowth and never
  // limits the output.
  var builderCapacity = template.length + normalizedArgs.size * 16
  val builder = StringBuilder(builderCapacity)
  var templateIndex = 0
  var placeholderIndex = 0
  while (placeholderIndex < normalizedArgs.size) {
    // Once the arguments run out, no more placeholders are searched for, so any extra %s stays
    // literal in the output.
    val nextPlaceholder = template.indexOf("%s", templateIndex)
    if (nextPlaceholder == -1) {
      break
    }
    builder.append(template, templateIndex, nextPlaceholder)
    builder.append(normalizedArgs[placeholderIndex])
    // Skipping two characters steps past the %s just replaced, so template "a%sb%s" with args (1,
    // 2) yields "a1b2".
    templateIndex = nextPlaceholder + 2
    placeholderIndex++
  }
  builder.append(template, templateIndex, template.length)

  // Leftover arguments are appended in brackets, so template "x=%s" with args (1, 2, 3) gives "x=1
  // [2, 3]".
  if (placeholderIndex < normalizedArgs.size) {
    builder.append(" [")
    builder.append(normalizedArgs[placeholderIndex++])
    while (placeholderIndex < normalizedArgs.size) {
      builder.append(", ")
      builder.append(normalizedArgs[placeholderIndex++])
    }
    builder.append(']')
  }

  return builder.toString()
}
