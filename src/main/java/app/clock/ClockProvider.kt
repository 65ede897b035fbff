/*
 * Gives callers the system clock in the device's default time zone.
 */
package app.clock

import java.time.Clock

object ClockProvider {
    fun current(): Clock = Clock.systemDefaultZone()
}
