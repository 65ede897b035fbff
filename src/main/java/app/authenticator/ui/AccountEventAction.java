package app.authenticator.ui;

import screens.AccountScreenKt;

import app.otp2.HashAlgorithm;
import app.otp2.OtpAccount;
import app.otp2.OtpType;

/**
 * Field roles differ per kind. 0 hides and passes the code on, 1 deletes an account, 2 starts
 * OpenStateLambda or returns to CODES, 3 starts ConfigLoader, 4 and 5 edit manual fields, and 6
 * and up start ValueLoaderCoroutine.
 */
public final class AccountEventAction implements t3.a_2 {
    public final int kind;
    public final Object target;
    public final N.c0_2 state;
    public final Object subject;

    public AccountEventAction(Object target, Object subject, N.c0_2 state, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.state = state;
    }

    public AccountEventAction(H3.e_2 coroutineScope, N.c0_2 mutableState, K.s0_2 drawerState) {
        this.kind = 2;
        this.target = coroutineScope;
        this.state = mutableState;
        this.subject = drawerState;
    }

    /**
     * For kind 6 the scope sits in subject and the callback in target, the reverse of kind 3.
     */
    public AccountEventAction(H3.e_2 coroutineScope, t3.c_2 callback, N.c0_2 mutableState) {
        this.kind = 6;
        this.subject = coroutineScope;
        this.target = callback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        g3.n_2 unit = g3.n_2.a;
        switch (this.kind) {
            case 0: {
                N.c0_2 state = this.state;
                // The state is hidden before the callback runs, so the callback already sees it
                // hidden.
                AccountScreenKt.setVisible(state, false);
                String value = ((AccountRow) this.subject).code.value;
                ((t3.c_2) this.target).invoke(value);
                return unit;
            }
            case 1: {
                BackupViewModel backupViewModel = (BackupViewModel) this.target;
                // getClass() throws NullPointerException on a null view model before anything is
                // launched.
                backupViewModel.getClass();
                OtpAccount account = (OtpAccount) this.subject;
                C3.z_2.t(androidx.lifecycle.Y_2.h(backupViewModel), null, 0, new DeleteAccountCoroutine(backupViewModel, account, null), 3);
                // The state is cleared without looking at the deletion result.
                this.state.setValue(null);
                return unit;
            }
            case 2: {
                N.c0_2 state2 = this.state;
                SetupMode current = (SetupMode) state2.getValue();
                SetupMode codes = SetupMode.CODES;
                if (current == codes) {
                    K.s0_2 drawerState = (K.s0_2) this.subject;
                    OpenStateLambda lambda = new OpenStateLambda(drawerState, null);
                    C3.z_2.t((H3.e_2) this.target, null, 0, lambda, 3);
                } else {
                    state2.setValue(codes);
                }
                return unit;
            }
            case 3: {
                BackupViewModel backupViewModel2 = (BackupViewModel) this.subject;
                N.c0_2 stateMode = this.state;
                ConfigLoader loader = new ConfigLoader(backupViewModel2, stateMode, null);
                C3.z_2.t((H3.e_2) this.target, null, 0, loader, 3);
                return unit;
            }
            case 4: {
                // Mask 247 is binary 11110111. Only bit 3 is clear, so only the fourth argument,
                // the type, replaces the current value.
                ManualFields fields = ManualFields.copy$default((ManualFields) this.state.getValue(), null, null, null, (OtpType) this.subject, null, 0, null, null, 247);
                F3.V_2 liveState = (F3.V_2) this.target;
                liveState.getClass();
                liveState.h(null, fields);
                return unit;
            }
            case 5: {
                // Mask 239 is binary 11101111, so only the fifth argument, the algorithm, replaces
                // the current value.
                ManualFields fields2 = ManualFields.copy$default((ManualFields) this.state.getValue(), null, null, null, null, (HashAlgorithm) this.subject, 0, null, null, 239);
                F3.V_2 liveState2 = (F3.V_2) this.target;
                liveState2.getClass();
                liveState2.h(null, fields2);
                return unit;
            }
            default: {
                N.c0_2 state5 = this.state;
                t3.c_2 callback = (t3.c_2) this.target;
                ValueLoaderCoroutine loader2 = new ValueLoaderCoroutine(callback, state5, null);
                C3.z_2.t((H3.e_2) this.subject, null, 0, loader2, 3);
                return unit;
            }
        }
    }
}
