package app.authenticator.ui;

import app.otp.BackupScreensKt;
import screens.ScreenLayoutKt;

/**
 * The content's type depends on kind: 0 needs a V.a_2 for ScreenLayout, and any other kind a
 * t3.a_2 for showLockedScreen. A mismatch throws ClassCastException.
 */
public final class ProgressContent implements t3.e_2 {
    public final int kind;
    public final g3.c_2 content;
    public final int changed;

    public ProgressContent(g3.c_2 content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                int updateChangedFlags = N.d_2.T(this.changed | 1);
                ScreenLayoutKt.ScreenLayout((V.a_2) this.content, (N.p_2) obj, updateChangedFlags);
                return g3.n_2.a;
            default:
                ((Number) obj2).intValue();
                BackupScreensKt.showLockedScreen((t3.a_2) this.content, (N.p_2) obj, N.d_2.T(this.changed | 1));
                return g3.n_2.a;
        }
    }
}
