package app.authenticator.ui;

import screens.AccountScreenKt;

/**
 * Captures every AccountScreen argument and forwards them unchanged when invoked with a composer
 * and flags.
 */
public final class AccountScreenContent2 implements t3.e_2 {
    public final AccountRow row;
    public final t3.c_2 callback;
    public final t3.a_2 firstAction;
    public final t3.a_2 secondAction;
    public final t3.a_2 thirdAction;
    public final t3.a_2 fourthAction;
    public final int changed;

    public AccountScreenContent2(AccountRow row, t3.c_2 callback, t3.a_2 firstAction, t3.a_2 secondAction, t3.a_2 thirdAction, t3.a_2 fourthAction, int changed) {
        this.row = row;
        this.callback = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 always sets the lowest bit, so 4 becomes 5.
        AccountScreenKt.AccountScreen(this.row, this.callback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (N.p_2) obj, N.d_2.T(this.changed | 1));
        return g3.n_2.a;
    }
}
