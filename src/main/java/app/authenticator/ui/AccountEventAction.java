/*
 * Handles screen events in one Function0 whose kind picks the branch that invoke runs. One branch
 * hides a card and forwards a code. Others launch a deletion and clear a state, start a drawer
 * coroutine or return to the codes screen, or launch a loader coroutine. The last two replace one
 * field of the manual-entry form. What target and subject hold depends on kind, so the constructor
 * must match the branch.
 */
package app.authenticator.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import screens.AccountRowCardKt;

import app.otp2.HashAlgorithm;
import app.otp2.OtpAccount;
import app.otp2.OtpType;

public final class AccountEventAction implements Function0<Unit> {
    public final int kind;
    /**
     * Its type follows kind. For kinds 2 and 3 it is the coroutine scope. In the default branch,
     * which the kind-6 constructor reaches, the scope sits in subject and this field holds the
     * callback instead.
     */
    public final Object target;
    public final MutableState state;
    public final Object subject;

    public AccountEventAction(Object target, Object subject, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.state = state;
    }

    public AccountEventAction(CoroutineScope scope, MutableState state, DrawerState drawerState) {
        this.kind = 2;
        this.target = scope;
        this.state = state;
        this.subject = drawerState;
    }

    public AccountEventAction(CoroutineScope scope, Function1 callback, MutableState state) {
        this.kind = 6;
        this.subject = scope;
        this.target = callback;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                MutableState state = this.state;
                // The card is hidden before the callback runs. The code string is read when the
                // click happens, not when the action was built.
                AccountRowCardKt.setVisible(state, false);
                String value = ((AccountRow) this.subject).code.value;
                ((Function1) this.target).invoke(value);
                return unit;
            }
            case 1: {
                MainViewModel viewModel = (MainViewModel) this.target;
                viewModel.getClass();
                OtpAccount account = (OtpAccount) this.subject;
                // launch returns without waiting, so the next line clears the state while the
                // deletion coroutine may still be pending.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAccountCoroutine(viewModel, account));
                this.state.setValue(null);
                return unit;
            }
            case 2: {
                MutableState state = this.state;
                Screen current = (Screen) state.getValue();
                Screen codes = Screen.CODES;
                // On the codes screen the click starts OpenStateLambda on the drawer state. On any
                // other screen it only switches back to CODES, which matches the icon
                // ScreenTitleContent kind 1 picks.
                if (current == codes) {
                    DrawerState drawerState = (DrawerState) this.subject;
                    OpenStateLambda lambda = new OpenStateLambda(drawerState);
                    BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, lambda);
                } else {
                    state.setValue(codes);
                }
                return unit;
            }
            case 3: {
                MainViewModel viewModel = (MainViewModel) this.subject;
                MutableState stateMode = this.state;
                ConfigLoader loader = new ConfigLoader(viewModel, stateMode);
                BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
                return unit;
            }
            case 4: {
                ManualFields current = (ManualFields) this.state.getValue();
                // Copies the form with only the type replaced. A form holding type A with subject
                // B keeps its issuer, name, secret, algorithm, digits, period and counter but gets
                // type B. The value is read from the Compose state but written to the flow in
                // target.
                ManualFields fields = current.copy(current.getIssuer(), current.getName(), current.getSecret(), (OtpType) this.subject, current.getAlgorithm(), current.getDigits(), current.getPeriod(), current.getCounter());
                MutableStateFlow liveState = (MutableStateFlow) this.target;
                liveState.getClass();
                liveState.setValue(fields);
                return unit;
            }
            case 5: {
                ManualFields current = (ManualFields) this.state.getValue();
                // Same as case 4, but only the hash algorithm is replaced.
                ManualFields fields = current.copy(current.getIssuer(), current.getName(), current.getSecret(), current.getType(), (HashAlgorithm) this.subject, current.getDigits(), current.getPeriod(), current.getCounter());
                MutableStateFlow liveState = (MutableStateFlow) this.target;
                liveState.getClass();
                liveState.setValue(fields);
                return unit;
            }
            default: {
                MutableState state = this.state;
                Function1 callback = (Function1) this.target;
                ValueLoaderCoroutine loader = new ValueLoaderCoroutine(callback, state);
                BuildersKt.launch((CoroutineScope) this.subject, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
                return unit;
            }
        }
    }
}
