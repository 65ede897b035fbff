package app.activity

import kotlin.random.Random

/**
 * Returns a random request code in the range [65536, Int.MAX_VALUE].
 */
internal object RequestCodeGenerator : () -> Int {
    /**
     * nextInt gives 0..2147418111; adding 65536 gives 65536..Int.MAX_VALUE without overflow.
     */
    override fun invoke(): Int = Random.Default.nextInt(2147418112) + 65536
}
