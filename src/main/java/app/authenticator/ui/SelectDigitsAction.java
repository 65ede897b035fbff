/*
 * A click action for one digits choice. It copies the current ManualFields with only digits
 * replaced and publishes the copy. It reads the current value from state but writes the result to
 * liveState, two different holders.
 */
package app.authenticator.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectDigitsAction implements Function0<Unit> {
    public final MutableStateFlow liveState;
    public final int digits;
    public final MutableState state;

    public SelectDigitsAction(int digits, MutableStateFlow liveState, MutableState state) {
        this.liveState = liveState;
        this.digits = digits;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // Mask 223 is binary 11011111, so only the sixth argument changes. A digits value of 8
        // sets 8 and keeps every other field.
        ManualFields current = (ManualFields) this.state.getValue();
        ManualFields fields = current.copy(current.getIssuer(), current.getName(), current.getSecret(), current.getType(), current.getAlgorithm(), this.digits, current.getPeriod(), current.getCounter());
        MutableStateFlow liveState = this.liveState;
        // getClass() throws NullPointerException if liveState is null, before any write.
        liveState.getClass();
        liveState.setValue(fields);
        return kotlin.Unit.INSTANCE;
    }
}
