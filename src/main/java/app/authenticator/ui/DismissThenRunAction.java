package app.authenticator.ui;

import screens.AccountScreenKt;

/**
 * Closes the state first and then runs the action, so the action sees it closed. Kinds 0 to 2 are
 * identical; other kinds write false directly instead of calling setVisible.
 */
public final class DismissThenRunAction implements t3.a_2 {
    public final int kind;
    public final t3.a_2 action;
    public final N.c0_2 state;

    public DismissThenRunAction(t3.a_2 callback, N.c0_2 mutableState, int kind) {
        this.kind = kind;
        this.action = callback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        g3.n_2 unit = g3.n_2.a;
        N.c0_2 state = this.state;
        switch (this.kind) {
            case 0:
                AccountScreenKt.setVisible(state, false);
                this.action.invoke();
                return unit;
            case 1:
                AccountScreenKt.setVisible(state, false);
                this.action.invoke();
                return unit;
            case 2:
                AccountScreenKt.setVisible(state, false);
                this.action.invoke();
                return unit;
            default:
                state.setValue(Boolean.FALSE);
                this.action.invoke();
                return unit;
        }
    }
}
