/*
 * Re-runs one of two composables with the captured content and flags: kind 0 calls ScreenLayout,
 * and every other kind calls LockedScreen. In both branches the changed value given to invoke is
 * ignored. The stored value is used instead, with bit 0 set and passed through updateChangedFlags.
 */
package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.otp.DrawerScreensKt;
import screens.ScreenLayoutKt;

/**
 * The content's type depends on kind: 0 needs a ComposableLambda for ScreenLayout, and any other kind a
 * Function0 for LockedScreen. A mismatch throws ClassCastException.
 */
public final class ScreenRestartLambda implements Function2 {
    public final int kind;
    public final kotlin.Function content;
    public final int changed;

    /**
     * The parameters come in the order content, changed, kind, unlike the fields. Swapping the two
     * ints still compiles.
     */
    public ScreenRestartLambda(kotlin.Function content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                ((Number) rawChanged).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenLayoutKt.ScreenLayout((Function2) this.content, (Composer) rawComposer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            // Every kind other than 0, negative ones included, lands here.
            default:
                ((Number) rawChanged).intValue();
                DrawerScreensKt.LockedScreen((Function0) this.content, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
