package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.AccountScreenKt;

/**
 * Captures every AccountScreen argument and forwards them unchanged when invoked with a composer
 * and flags.
 */
public final class AccountScreenContent2 implements Function2 {
    public final AccountRow row;
    public final Function1 callback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final int changed;

    public AccountScreenContent2(AccountRow row, Function1 callback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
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
        AccountScreenKt.AccountScreen(this.row, this.callback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
