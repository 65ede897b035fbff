/*
 * Wraps SnackbarHost as a Compose slot. invoke casts state to SnackbarHostState whatever kind
 * says, so any other state type throws ClassCastException.
 */
package app.authenticator.ui;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Scaffold slot content holding a state. Kind 1, the only one used, is the snackbar host showing the messages of
 * its SnackbarHostState.
 */
public final class SnackbarHostContent implements Function2 {
    public final int kind;
    public final Object state;

    public SnackbarHostContent(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // When the low two bits of changed are 2 and skipping is allowed, the host drawn before is
        // kept.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Modifier and snackbar take their defaults (mask 6).
            SnackbarHostKt.SnackbarHost((SnackbarHostState) this.state, null, null, composer, 0, 6);
        }
        return kotlin.Unit.INSTANCE;
    }
}
