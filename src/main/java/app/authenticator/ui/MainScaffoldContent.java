/*
 * Composes the main screen from four slots: top bar, snackbar host, action button and padded body.
 * Each slot is a content object built from the fields captured here. Each is wrapped by
 * rememberComposableLambda under a fixed key, so the remembered wrapper survives recomposition
 * while its block is swapped for the new one. The shared MutableState fields link the slots, so a
 * write in one slot is seen by every other slot that reads the same state. invoke expects a
 * Composer and a Number, as Compose passes them.
 */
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
 * Assembles the scaffold of the main screen. Most fields pass through unchanged to the parts
 * built here.
 */
public final class MainScaffoldContent implements Function2 {
    /**
     * The same object is handed to TopBarContent, AccountScreenContent and ScaffoldContent.
     */
    public final MutableState mode;
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final MainViewModel viewModel;
    public final MutableState syncConfigDialog;
    public final SnackbarHostState hostState;
    public final Function0 onScan;
    public final MutableState fabExpanded;
    public final Function1 onCopy;
    public final Function0 onOpenBackup;
    /**
     * A plain boolean copied at construction. A new value needs a new instance, whereas the
     * MutableState fields update in place.
     */
    public final boolean privacyLock;
    public final Function1 onPrivacyChange;
    public final MutableState listState;
    public final MutableState accountToEdit;
    public final MutableState accountToShowQr;
    public final MutableState accountToDelete;
    public final MutableState showAccountPicker;
    public final MutableState showBackupPassword;
    /**
     * Passed only to the body.
     */
    public final MutableState busy;

    public MainScaffoldContent(MutableState mode, CoroutineScope scope, DrawerState drawerState, MainViewModel viewModel, MutableState syncConfigDialog, SnackbarHostState hostState, Function0 onScan, MutableState fabExpanded, Function1 onCopy, Function0 onOpenBackup,
            boolean privacyLock, Function1 onPrivacyChange, MutableState listState, MutableState accountToEdit, MutableState accountToShowQr, MutableState accountToDelete, MutableState showAccountPicker, MutableState showBackupPassword, MutableState busy) {
        this.mode = mode;
        this.scope = scope;
        this.drawerState = drawerState;
        this.viewModel = viewModel;
        this.syncConfigDialog = syncConfigDialog;
        this.hostState = hostState;
        this.onScan = onScan;
        this.fabExpanded = fabExpanded;
        this.onCopy = onCopy;
        this.onOpenBackup = onOpenBackup;
        this.privacyLock = privacyLock;
        this.onPrivacyChange = onPrivacyChange;
        this.listState = listState;
        this.accountToEdit = accountToEdit;
        this.accountToShowQr = accountToShowQr;
        this.accountToDelete = accountToDelete;
        this.showAccountPicker = showAccountPicker;
        this.showBackupPassword = showBackupPassword;
        this.busy = busy;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        // When the low two bits of changed are 2 and the composer allows skipping, no slot is
        // rebuilt and the group is closed with skipToGroupEnd.
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        } else {
            // The same mode state reaches the top bar, the action button and the body, so a mode
            // change shows in all three.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-1940570357, true, new TopBarContent(this.mode, this.scope, this.drawerState, this.viewModel, this.syncConfigDialog), composer, 54);
            // Kind 1 is the only kind of SnackbarHostContent, and hostState is cast back to
            // SnackbarHostState inside it.
            ComposableLambda snackbarHost = ComposableLambdaKt.rememberComposableLambda(280376137, true, new SnackbarHostContent(1, this.hostState), composer, 54);
            // onScan goes to both the action button and the body, so replacing it changes
            // both.
            // The Kotlin content classes reach Compose through Java lambdas calling their composable invoke.
            AccountScreenContent fab = new AccountScreenContent(this.mode, this.onScan, this.fabExpanded, 2);
            // The lambda captures fab, so each run here creates a new AccountScreenContent, and
            // the remembered wrapper is updated to call it.
            ComposableLambda actionButton = ComposableLambdaKt.rememberComposableLambda(-756634264, true, (Function2<Composer, Integer, Unit>) (c, flags) -> { fab.invoke(c, flags); return Unit.INSTANCE; }, composer, 54);
            ScaffoldContent body = new ScaffoldContent(this.viewModel, this.onCopy, this.onOpenBackup, this.onScan, this.privacyLock, this.onPrivacyChange, this.mode, this.listState, this.accountToEdit, this.accountToShowQr, this.accountToDelete, this.showAccountPicker, this.showBackupPassword, this.busy);
            // The four keys given to rememberComposableLambda must stay distinct and unchanged,
            // because Compose uses them to find each remembered lambda again.
            J1_2.a(null, topBar, null, snackbarHost, actionButton, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-725151328, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, flags) -> { body.invoke(padding, c, flags); return Unit.INSTANCE; }, composer, 54), composer, 805334064);
            return kotlin.Unit.INSTANCE;
        }
    }
}
