/*
 * Holds import counts: added, duplicates, and repaired, which defaults to zero.
 */
package ru.melvadex.authenticator.data

data class ImportResult(val added: Int, val duplicates: Int, val repaired: Int = 0)
