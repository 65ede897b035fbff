package app.authenticator.ui;

/**
 * Builds the top bar from the mode label, AccountSheetContent kind 1 and TopBarActions, all
 * reading the same mode state.
 */
public final class AccountScaffoldContent implements t3.e_2 {
    public final N.c0_2 mode;
    public final H3.e_2 scope;
    public final K.s0_2 drawerState;
    public final BackupViewModel viewModel;
    public final N.c0_2 actionsState;

    public AccountScaffoldContent(N.c0_2 mutableState, H3.e_2 coroutineScope, K.s0_2 drawerState, BackupViewModel backupViewModel, N.c0_2 mutableState2) {
        this.mode = mutableState;
        this.scope = coroutineScope;
        this.drawerState = drawerState;
        this.viewModel = backupViewModel;
        this.actionsState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        N.p_2 composer = (N.p_2) obj;
        // On the skip path the method returns without building any of the three parts.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
            return g3.n_2.a;
        } else {
            K.y_2.b(V.f_2.b(-1899157297, new ScreenTitleContent(this.mode, 0), composer), null, V.f_2.b(-1742915119, new AccountSheetContent(this.mode, this.scope, this.drawerState, 1), composer), V.f_2.b(18911738, new TopBarActions(this.scope, this.viewModel, this.mode, this.actionsState), composer), 0.0F, null, null, composer, 3462);
            return g3.n_2.a;
        }
    }
}
