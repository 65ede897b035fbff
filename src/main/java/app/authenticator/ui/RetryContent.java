package app.authenticator.ui;

import app.otp.OtpEditorKt;

/**
 * Forwards its captured arguments to OtpFieldsEditor. changed | 1 always sets the lowest bit, so 0
 * becomes 1.
 */
public final class RetryContent implements t3.e_2 {
    public final F3.V_2 liveState;
    public final boolean enabled;
    public final t3.c_2 callback;
    public final int changed;

    public RetryContent(F3.V_2 liveState, boolean enabled, t3.c_2 callback, int changed) {
        this.liveState = liveState;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        OtpEditorKt.OtpFieldsEditor(this.liveState, this.enabled, this.callback, (N.p_2) obj, N.d_2.T(this.changed | 1));
        return g3.n_2.a;
    }
}
