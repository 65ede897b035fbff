/*
 * Function0 that first turns a visibility flag off and then runs the wrapped action. In every
 * branch the action therefore sees the flag already off.
 */
package app.authenticator.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import screens.AccountRowCardKt;

public final class DismissThenRunAction implements Function0<Unit> {
    public final int kind;
    public final Function0 action;
    public final MutableState state;

    public DismissThenRunAction(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit unit = kotlin.Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.kind) {
            // Kinds 0, 1 and 2 behave the same and go through AccountRowCardKt.setVisible. Any
            // other kind writes Boolean.FALSE to the state directly.
            case 0:
                AccountRowCardKt.setVisible(state, false);
                this.action.invoke();
                return unit;
            case 1:
                AccountRowCardKt.setVisible(state, false);
                this.action.invoke();
                return unit;
            case 2:
                AccountRowCardKt.setVisible(state, false);
                this.action.invoke();
                return unit;
            default:
                state.setValue(Boolean.FALSE);
                this.action.invoke();
                return unit;
        }
    }
}
