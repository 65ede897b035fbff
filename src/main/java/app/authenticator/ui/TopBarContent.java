/*
 * Fills the top bar slot. On each run that is not skipped, it builds a TopBarActions from the
 * captured fields. It then passes three remembered lambdas to K.y_2.b: title, navigation button
 * and actions. Each lambda has its own fixed key, so the remembered wrapper survives recomposition
 * while its block is replaced. The mode state object is the same one given to the action button
 * and the body.
 */
package app.authenticator.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the top bar from the mode label, NavigationButtonContent kind 1 and TopBarActions, all
 * reading the same mode state.
 */
public final class TopBarContent implements Function2 {
    public final MutableState mode;
    public final CoroutineScope scope;
    /**
     * Passed on only to NavigationButtonContent.
     */
    public final DrawerState drawerState;
    public final MainViewModel viewModel;
    public final MutableState syncConfigDialog;

    public TopBarContent(MutableState mode, CoroutineScope scope, DrawerState drawerState, MainViewModel viewModel, MutableState syncConfigDialog) {
        this.mode = mode;
        this.scope = scope;
        this.drawerState = drawerState;
        this.viewModel = viewModel;
        this.syncConfigDialog = syncConfigDialog;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // On the skip path the method returns without building any of the three parts.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        } else {
            // Built fresh on every run; the actions lambda captures it, so the remembered wrapper
            // always calls the latest instance.
            TopBarActions actions = new TopBarActions(this.scope, this.viewModel, this.mode, this.syncConfigDialog);
            // ScreenTitleContent gets kind 0 here and kind 1 inside NavigationButtonContent, and
            // both read the same mode.
            K.y_2.b(ComposableLambdaKt.rememberComposableLambda(-1899157297, true, new ScreenTitleContent(this.mode, 0), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-1742915119, true, new NavigationButtonContent(this.mode, this.scope, this.drawerState, 1), composer, 54), ComposableLambdaKt.rememberComposableLambda(18911738, true, (Function3<RowScope, Composer, Integer, Unit>) (row, c, flags) -> { actions.invoke(row, c, flags); return Unit.INSTANCE; }, composer, 54), 0.0F, null, null, composer, 3462);
            return kotlin.Unit.INSTANCE;
        }
    }
}
