package app.authenticator.ui;

public final class ApplyFilterAction implements t3.a_2 {
    public final F3.V_2 liveState;
    public final int digits;
    public final N.c0_2 state;

    public ApplyFilterAction(int digits, F3.V_2 liveState, N.c0_2 state) {
        this.liveState = liveState;
        this.digits = digits;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mask 223 is binary 11011111, so only the sixth argument changes. A digits value of 8
        // sets 8 and keeps every other field.
        ManualFields fields = ManualFields.copy$default((ManualFields) this.state.getValue(), null, null, null, null, null, this.digits, null, null, 223);
        F3.V_2 liveState = this.liveState;
        liveState.getClass();
        liveState.h(null, fields);
        return g3.n_2.a;
    }
}
