// Stand-in for the unknown base class of the app.sync2 workers (compile-only).
package i3;

public class e_2 {
}
