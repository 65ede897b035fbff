/*
 * Supplies the top bar's leading button as a Compose slot. invoke builds an IconButton whose click
 * action and icon both receive the same mode state, so they change together.
 */
package app.authenticator.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Top-bar pieces that read the screen mode. Kind 1, the only one used, is the navigation button: on the codes
 * screen it opens the drawer, elsewhere it returns to the codes (AccountEventAction kind 2), with the menu or
 * back icon of ScreenTitleContent kind 1.
 */
public final class NavigationButtonContent implements Function2 {
    public final int kind;
    public final MutableState mode;
    public final CoroutineScope scope;
    public final DrawerState drawerState;

    public NavigationButtonContent(MutableState mode, CoroutineScope scope, DrawerState drawerState, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // When the low two bits of changed are 2 and skipping is allowed, the button drawn before
        // is kept.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Modifier, enabled, colors and interaction source take their defaults (mask 30).
            IconButtonKt.IconButton(new AccountEventAction(this.scope, this.mode, this.drawerState), null, false, null, null, (Function2)
                    ComposableLambdaKt.rememberComposableLambda(-1349531417, true, new ScreenTitleContent(this.mode, 1), composer, 54), composer, 0, 30);
        }
        return kotlin.Unit.INSTANCE;
    }
}
