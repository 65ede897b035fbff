/*
 * Function0 whose kind picks one of three behaviours. It forwards a row's current code to a
 * callback, returns the share of a code's period still left, or sets a flag false and moves the
 * screen state to MANUAL_ENTRY.
 */
package app.authenticator.ui;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.otp2.OtpAccount;

public final class SetupStepAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object source;

    public SetupStepAction(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((AccountRow) this.source).code.value;
                ((Function1) this.target).invoke(str);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Share of the code's lifetime that is still left
                return Float.valueOf(((float) ((AccountRow) this.source).code.remainingSeconds) / ((OtpAccount) this.target).period);
            default:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                ((MutableState) this.source).setValue(Screen.MANUAL_ENTRY);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1 and stores the row as source and the account as target, which is the layout case
     * 1 casts back from.
     */
    public SetupStepAction(AccountRow accountRow, OtpAccount otpAccount) {
        this.kind = 1;
        this.source = accountRow;
        this.target = otpAccount;
    }
}
