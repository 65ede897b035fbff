// Stand-in for the slot type one ProtoReader constructor wraps (compile-only).
package slots

interface Slot
