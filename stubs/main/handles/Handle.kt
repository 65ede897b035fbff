// Stand-in for the handle type one ProtoReader constructor wraps (compile-only).
package handles

interface Handle
