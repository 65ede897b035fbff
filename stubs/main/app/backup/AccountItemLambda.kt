// Stand-in for the lazy-list content-type lambda of the preview accounts (compile-only).
package app.backup

class AccountItemLambda(accounts: List<*>, kind: Int)
