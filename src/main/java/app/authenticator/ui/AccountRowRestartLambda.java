/*
 * Lets AccountRowCard be re-run with the same arguments. The seven fields are fixed when the
 * object is built, and invoke passes them back with the composer it receives. The changed bits
 * given to invoke are read and then dropped. The stored changed value is used in their place.
 */
package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.AccountRowCardKt;

/**
 * Captures every AccountRowCard argument and forwards them unchanged when invoked with a composer
 * and flags.
 */
public final class AccountRowRestartLambda implements Function2 {
    public final AccountRow row;
    public final Function1 onCopy;
    public final Function0 onNextCode;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final Function0 onShowQr;
    /**
     * Holds the flags from the first call; invoke sets bit 0 of this value and then passes it
     * through updateChangedFlags.
     */
    public final int changed;

    public AccountRowRestartLambda(AccountRow row, Function1 onCopy, Function0 onNextCode, Function0 onDelete, Function0 onEdit, Function0 onShowQr, int changed) {
        this.row = row;
        this.onCopy = onCopy;
        this.onNextCode = onNextCode;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onShowQr = onShowQr;
        this.changed = changed;
    }

    /**
     * Both arguments arrive as Object because Function2 is used raw here. The first must be a
     * Composer and the second a Number, or a cast fails.
     */
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        ((Number) rawChanged).intValue();
        // changed | 1 always sets the lowest bit, so 4 becomes 5.
        AccountRowCardKt.AccountRowCard(this.row, this.onCopy, this.onNextCode, this.onDelete, this.onEdit, this.onShowQr, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
