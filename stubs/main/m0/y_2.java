// Adapter: the default path fill type (PathFillType.NonZero, value 0) under the shrunk name the icon code reads.
package m0;

public final class y_2 {
    public static final int a = 0;
}
