// Stand-in for the lazy-list item content lambda of the preview accounts (compile-only).
package app.lambdas

class ItemContentLambda(kind: Int, accounts: List<*>)
