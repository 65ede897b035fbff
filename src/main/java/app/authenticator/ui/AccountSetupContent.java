package app.authenticator.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import K.J1_2;

/**
 * Assembles the scaffold for the setup screen. Most fields pass through unchanged to the parts
 * built here.
 */
public final class AccountSetupContent implements Function2 {
    public final MutableState mode;
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final MainViewModel viewModel;
    public final MutableState actionsState;
    public final SnackbarHostState hostState;
    public final Function0 firstAction;
    public final MutableState barState;
    public final Function1 firstCallback;
    public final Function0 secondAction;
    public final boolean enabled;
    public final Function1 secondCallback;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;

    public AccountSetupContent(MutableState mode, CoroutineScope scope, DrawerState drawerState, MainViewModel viewModel, MutableState actionsState, SnackbarHostState hostState, Function0 firstAction, MutableState barState, Function1 firstCallback, Function0 secondAction,
            boolean enabled, Function1 secondCallback, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState seventhState) {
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
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        } else {
            // The same mode state reaches the top bar, the action button and the body, so a mode
            // change shows in all three.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-1940570357, true, new AccountScaffoldContent(this.mode, this.scope, this.drawerState, this.viewModel, this.actionsState), composer, 54);
            ComposableLambda snackbarHost = ComposableLambdaKt.rememberComposableLambda(280376137, true, new HoldingStateContent(1, this.hostState), composer, 54);
            // firstAction goes to both the action button and the body, so replacing it changes
            // both.
            // The Kotlin content classes reach Compose through Java lambdas calling their composable invoke.
            AccountScreenContent fab = new AccountScreenContent(this.mode, this.firstAction, this.barState, 2);
            ComposableLambda actionButton = ComposableLambdaKt.rememberComposableLambda(-756634264, true, (Function2<Composer, Integer, Unit>) (c, changed) -> { fab.invoke(c, changed); return Unit.INSTANCE; }, composer, 54);
            ScaffoldContent body = new ScaffoldContent(this.viewModel, this.firstCallback, this.secondAction, this.firstAction, this.enabled, this.secondCallback, this.mode, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState);
            J1_2.a(null, topBar, null, snackbarHost, actionButton, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-725151328, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, changed) -> { body.invoke(padding, c, changed); return Unit.INSTANCE; }, composer, 54), composer, 805334064);
            return kotlin.Unit.INSTANCE;
        }
    }
}
