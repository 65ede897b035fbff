// Stand-in for Compose's LazyListInterval (key, contentType, item content; compile-only).
package app.support

class LazyItemsInterval(key: Any?, type: Any?, item: Any?)
