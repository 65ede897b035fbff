// Adapter: kotlin.Unit.INSTANCE under the shrunk name the Java lambdas return.
package g3;

public final class n_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
