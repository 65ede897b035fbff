/*
 * Composable lambda that passes v2_2.b the stored digit count followed by the Russian word for
 * digits, so 6 gives "6 цифр".
 */
package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import K.v2_2;

public final class DigitCodeLabel implements Function2 {
    public final int digits;

    public DigitCodeLabel(int digits) {
        this.digits = digits;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        } else {
            // The count is not range-checked, so 0 or a negative value is printed as given.
            int i = this.digits;
            v2_2.b(i + " цифр", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return kotlin.Unit.INSTANCE;
        }
    }
}
