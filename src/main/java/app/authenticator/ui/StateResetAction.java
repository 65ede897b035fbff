/*
 * Function0 that writes one fixed value to a single MutableState, chosen by kind. The values are
 * card visibility through AccountRowCardKt.setVisible, false, null, true, a toggle, or one of the
 * two AuthMode values.
 */
package app.authenticator.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import screens.AccountRowCardKt;

import ru.melvadex.authenticator.data.AuthMode;

public final class StateResetAction implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    public StateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit unit = kotlin.Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                AccountRowCardKt.setVisible(state, true);
                return unit;
            case 1:
                AccountRowCardKt.setVisible(state, false);
                return unit;
            // Several kinds write the same value: 2 and 7 write false, 3 to 6 write null, and 9
            // and 10 write true.
            case 2:
                state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                state.setValue(null);
                return unit;
            case 4:
                state.setValue(null);
                return unit;
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                state.setValue(null);
                return unit;
            case 7:
                state.setValue(Boolean.FALSE);
                return unit;
            case 8:
                // Toggle the flag
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 9:
                state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                state.setValue(AuthMode.BASIC);
                return unit;
            // Any kind other than 0 to 11, including negative kinds, selects BEARER.
            // ScreenTitleContent kind 2 labels that mode as an access token.
            default:
                state.setValue(AuthMode.BEARER);
                return unit;
        }
    }
}
