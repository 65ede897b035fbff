/*
 * Title pieces that all read one MutableState and pass text or a vector icon on to drawing calls.
 * The state's value must match kind: Screen for 0 and 1, AuthMode for 2, and a nullable String
 * otherwise, or the cast throws ClassCastException. Kind 1 pairs with AccountEventAction kind 2:
 * on the codes screen the menu icon's click starts the drawer coroutine, and elsewhere the back
 * arrow's click returns to codes. Both icons are built once and kept in static fields.
 */
package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import A2.g3_2;
import A2.l3_2;

import K.v2_2;

import ru.melvadex.authenticator.data.AuthMode;

/**
 * Draws one piece of title content. Kind 0 shows the screen's label, 1 the navigation icon, 2
 * the auth-mode label, and any higher kind a nullable string.
 */
public final class ScreenTitleContent implements Function2 {
    public final int kind;
    /**
     * The state is read at each invoke, not when the lambda is built, so each pass shows the
     * current value.
     */
    public final MutableState state;

    public ScreenTitleContent(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Unit unit = kotlin.Unit.INSTANCE;
        State state = this.state;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                // Only the low two bits of the flags decide the skip. When they equal 2 and
                // composer.getSkipping() holds, nothing is drawn on this pass.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A null state value would fail here, because the Screen's label is read
                    // without a check.
                    v2_2.b(((Screen) state.getValue()).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Screen current = (Screen) state.getValue();
                    Screen codes = Screen.CODES;
                    ImageVector icon;
                    // This is an identity test on the enum: only CODES gets the menu icon, and
                    // every other screen gets the back arrow.
                    if (current == codes) {
                        // Menu icon, built once and cached
                        icon = l3_2.a;
                        // Null until the codes screen is first drawn; the vector is reused after
                        // that.
                        if (icon == null) {
                            m0.d_2 builder = new m0.d_2("Filled.Menu");
                            g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                            PathBuilder path = new PathBuilder();
                            // Three bars, each running from x 3 to 21 and 2 units tall, covering y
                            // 16 to 18, 11 to 13 and 6 to 8.
                            path.moveTo(3.0F, 18.0F);
                            path.horizontalLineToRelative(18.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.lineTo(3.0F, 16.0F);
                            path.verticalLineToRelative(2.0F);
                            path.close();
                            path.moveTo(3.0F, 13.0F);
                            path.horizontalLineToRelative(18.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.lineTo(3.0F, 11.0F);
                            path.verticalLineToRelative(2.0F);
                            path.close();
                            path.moveTo(3.0F, 6.0F);
                            path.verticalLineToRelative(2.0F);
                            path.horizontalLineToRelative(18.0F);
                            path.lineTo(21.0F, 6.0F);
                            path.lineTo(3.0F, 6.0F);
                            path.close();
                            m0.d_2.a(builder, path.getNodes(), fill);
                            icon = builder.b();
                            l3_2.a = icon;
                        }
                    } else {
                        // Back arrow icon, built once and cached
                        icon = g3_2.e;
                        // This cache is separate from the menu icon's and stays null until a
                        // screen other than codes is first drawn.
                        if (icon == null) {
                            m0.d_2 builder = new m0.d_2("Filled.ArrowBack");
                            g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                            PathBuilder path = new PathBuilder();
                            // A left-pointing arrow: a shaft from x 20 to 7.83 between y 11 and
                            // 13, and a head with its tip at 4,12 whose edges run back to about
                            // 13.4,5.4 and 13.4,18.6.
                            path.moveTo(20.0F, 11.0F);
                            path.horizontalLineTo(7.83F);
                            path.lineToRelative(5.59F, -5.59F);
                            path.lineTo(12.0F, 4.0F);
                            path.lineToRelative(-8.0F, 8.0F);
                            path.lineToRelative(8.0F, 8.0F);
                            path.lineToRelative(1.41F, -1.41F);
                            path.lineTo(7.83F, 13.0F);
                            path.horizontalLineTo(20.0F);
                            path.verticalLineToRelative(-2.0F);
                            path.close();
                            m0.d_2.a(builder, path.getNodes(), fill);
                            icon = builder.b();
                            g3_2.e = icon;
                        }
                    }
                    // The label comes from a second read of the state with the same CODES test, so
                    // the text matches the icon: the open-menu text on codes and the back text
                    // elsewhere.
                    K.O0_2.a(icon, (Screen) state.getValue() == codes ? "Открыть меню" : "Назад", null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only BASIC gets the password label. BEARER, or any other mode, gets "Access
                    // token".
                    v2_2.b(((AuthMode) state.getValue()) == AuthMode.BASIC ? "Пароль Nimbus" : "Access token", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str = (String) state.getValue();
                    // A null string draws nothing but still returns normally, leaving the slot
                    // empty.
                    if (str != null) {
                        v2_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                }
                return unit;
            }
        }
    }
}
