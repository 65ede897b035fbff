// Stand-in for Compose's FocusStateImpl (only the state the callers name).
package app.focus

enum class FocusStateValue { Inactive }
