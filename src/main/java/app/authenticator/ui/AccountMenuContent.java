/*
 * Supplies two composable lambdas for an account's menu, picked by kind. Kind 0 builds a three-dot
 * vector once, caches it in a static field and passes it on with a label that ends in the account
 * name. Any other kind passes on the issuer and name, followed by a line saying deletion will be
 * synced and that restore is possible from the user's backup.
 */
package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import A2.m3_2;

import K.v2_2;

import app.otp2.OtpAccount;

public final class AccountMenuContent implements Function2 {
    public final int kind;
    public final OtpAccount account;

    public AccountMenuContent(OtpAccount otpAccount, int kind) {
        this.kind = kind;
        this.account = otpAccount;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Unit unit = kotlin.Unit.INSTANCE;
        OtpAccount otpAccount = this.account;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                // The group is ended early only when the low two bits of changed are 2 and the
                // composer is skipping. Any other flag value builds the content again.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // "More" icon, built once and cached
                    ImageVector icon = m3_2.a;
                    // The static field is null until the first build. Later calls, for any
                    // account, reuse the stored vector instead of rebuilding the path.
                    if (icon == null) {
                        m0.d_2 builder = new m0.d_2("Filled.MoreVert");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Draws three circles of radius 2 centred at x 12 and y 6, 12 and 18. Each
                        // starts on its circle and steps through the other quarter points back to
                        // the start, for example 12,8 to 14,6 to 12,4 to 10,6.
                        path.moveTo(12.0F, 8.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                        path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        path.close();
                        path.moveTo(12.0F, 10.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.close();
                        path.moveTo(12.0F, 16.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        m3_2.a = icon;
                    }
                    // accountName is concatenated at draw time, so each row's icon gets a label
                    // naming its own account.
                    K.O0_2.a(icon, "Меню аккаунта " + otpAccount.accountName, null, 0L, composer, 0, 12);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    v2_2.b(otpAccount.issuer + ": " + otpAccount.accountName + "\nУдаление будет синхронизировано с Nimbus. Восстановление возможно из вашей резервной копии.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
