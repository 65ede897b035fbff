// Stand-in for the item type one ProtoReader constructor wraps (compile-only).
package items

interface Item
