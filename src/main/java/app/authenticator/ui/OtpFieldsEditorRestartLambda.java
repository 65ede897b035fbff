/*
 * Re-runs OtpFieldsEditor with the flow, saving flag and add callback captured at construction, so
 * each re-run sees those same arguments.
 */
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
public final class OtpFieldsEditorRestartLambda implements Function2 {
    public final MutableStateFlow fields;
    /**
     * A copied boolean, so a new value needs a new instance, while the contents of fields can
     * change in place.
     */
    public final boolean saving;
    public final Function1 onAdd;
    public final int changed;

    public OtpFieldsEditorRestartLambda(MutableStateFlow fields, boolean saving, Function1 onAdd, int changed) {
        this.fields = fields;
        this.saving = saving;
        this.onAdd = onAdd;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Number) rawChanged).intValue();
        OtpEditorKt.OtpFieldsEditor(this.fields, this.saving, this.onAdd, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
