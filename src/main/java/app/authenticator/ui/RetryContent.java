package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.otp.OtpEditorKt;

/**
 * Forwards its captured arguments to OtpFieldsEditor. changed | 1 always sets the lowest bit, so 0
 * becomes 1.
 */
public final class RetryContent implements Function2 {
    public final MutableStateFlow liveState;
    public final boolean enabled;
    public final Function1 callback;
    public final int changed;

    public RetryContent(MutableStateFlow liveState, boolean enabled, Function1 callback, int changed) {
        this.liveState = liveState;
        this.enabled = enabled;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Number) rawChanged).intValue();
        OtpEditorKt.OtpFieldsEditor(this.liveState, this.enabled, this.callback, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
