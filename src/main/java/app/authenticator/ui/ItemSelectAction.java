/*
 * Function0 that passes the account of a stored AccountRow to a callback.
 */
package app.authenticator.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;
    public final AccountRow row;

    public ItemSelectAction(Function1 callback, AccountRow accountRow, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.row = accountRow;
    }

    @Override
    public final Unit invoke() {
        // Every kind does the same thing, including kinds outside 0 to 2, so kind has no effect.
        // The account is read from the row at call time.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.row.account);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.row.account);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.row.account);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.row.account);
                return kotlin.Unit.INSTANCE;
        }
    }
}
