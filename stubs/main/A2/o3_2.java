// Adapter: the cache of one material icon (an ImageVector built once) under the name the icon code uses.
package A2;

public final class o3_2 {
    public static androidx.compose.ui.graphics.vector.ImageVector a;
}
