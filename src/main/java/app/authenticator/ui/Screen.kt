/*
 * A fixed set of screen modes, each with a Russian title; label and title return the same string.
 */
package app.authenticator.ui

/** The screens of the main host; the drawer lists all but the manual entry. [label] is the title. */
enum class Screen(@JvmField val label: String) {
    CODES("Коды"),
    TRANSFER("Перенос и резервные копии"),
    HOW_IT_WORKS("Как это работает"),
    SETTINGS("Настройки"),
    HELP("Справка"),
    MANUAL_ENTRY("Ввести ключ настройки"),
    ;

    val title: String get() = label
}
