// Stand-in for Kotlin's internal Lambda base of function objects (compile-only; Java because Kotlin may not declare kotlin.* classes).
package kotlin.jvm.internal;

public abstract class m_2 {
}
