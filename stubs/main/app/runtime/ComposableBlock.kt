// Stand-in for Compose's ComposableLambdaImpl (key, block, tracked; compile-only).
package app.runtime

class ComposableBlock(key: Int, block: Any?, tracked: Boolean)
