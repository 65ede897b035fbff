package app.authenticator.ui;

import K.J1_2;
import K.a2_2;

/**
 * Assembles the scaffold for the setup screen. Most fields pass through unchanged to the parts
 * built here.
 */
public final class AccountSetupContent implements t3.e_2 {
    public final N.c0_2 mode;
    public final H3.e_2 scope;
    public final K.s0_2 drawerState;
    public final BackupViewModel viewModel;
    public final N.c0_2 actionsState;
    public final a2_2 hostState;
    public final t3.a_2 firstAction;
    public final N.c0_2 barState;
    public final t3.c_2 firstCallback;
    public final t3.a_2 secondAction;
    public final boolean enabled;
    public final t3.c_2 secondCallback;
    public final N.c0_2 firstState;
    public final N.c0_2 secondState;
    public final N.c0_2 thirdState;
    public final N.c0_2 fourthState;
    public final N.c0_2 fifthState;
    public final N.c0_2 sixthState;
    public final N.c0_2 seventhState;

    public AccountSetupContent(N.c0_2 mode, H3.e_2 scope, K.s0_2 drawerState, BackupViewModel viewModel, N.c0_2 actionsState, a2_2 hostState, t3.a_2 firstAction, N.c0_2 barState, t3.c_2 firstCallback, t3.a_2 secondAction,
            boolean enabled, t3.c_2 secondCallback, N.c0_2 firstState, N.c0_2 secondState, N.c0_2 thirdState, N.c0_2 fourthState, N.c0_2 fifthState, N.c0_2 sixthState, N.c0_2 seventhState) {
        this.mode = mode;
        this.scope = scope;
        this.drawerState = drawerState;
        this.viewModel = viewModel;
        this.actionsState = actionsState;
        this.hostState = hostState;
        this.firstAction = firstAction;
        this.barState = barState;
        this.firstCallback = firstCallback;
        this.secondAction = secondAction;
        this.enabled = enabled;
        this.secondCallback = secondCallback;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        N.p_2 composer = (N.p_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
            return g3.n_2.a;
        } else {
            // The same mode state reaches the top bar, the action button and the body, so a mode
            // change shows in all three.
            V.a_2 topBar = V.f_2.b(-1940570357, new AccountScaffoldContent(this.mode, this.scope, this.drawerState, this.viewModel, this.actionsState), composer);
            V.a_2 snackbarHost = V.f_2.b(280376137, new HoldingStateContent(1, this.hostState), composer);
            // firstAction goes to both the action button and the body, so replacing it changes
            // both.
            V.a_2 actionButton = V.f_2.b(-756634264, new AccountScreenContent(this.mode, this.firstAction, this.barState, 2), composer);
            J1_2.a(null, topBar, null, snackbarHost, actionButton, 0, 0L, 0L, null,
                    V.f_2.b(-725151328, new ScaffoldContent(this.viewModel, this.firstCallback, this.secondAction, this.firstAction, this.enabled, this.secondCallback, this.mode, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState), composer), composer, 805334064);
            return g3.n_2.a;
        }
    }
}
