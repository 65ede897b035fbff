// Stand-in for Kotlin's ByteArray.copyOfRange (used by the protobuf reader; does the real copy).
package arrays

object ArrayCopies {
    fun copyRange(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}
