package app.authenticator.ui;

/**
 * Every kind passes the row's account to the callback, so kind does not change behavior. A null
 * row throws NullPointerException.
 */
public final class ItemSelectAction implements t3.a_2 {
    public final int kind;
    public final t3.c_2 callback;
    public final AccountRow row;

    public ItemSelectAction(t3.c_2 callback, AccountRow accountRow, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.row = accountRow;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.row.account);
                return g3.n_2.a;
            case 1:
                this.callback.invoke(this.row.account);
                return g3.n_2.a;
            case 2:
                this.callback.invoke(this.row.account);
                return g3.n_2.a;
            default:
                this.callback.invoke(this.row.account);
                return g3.n_2.a;
        }
    }
}
