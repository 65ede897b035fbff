/*
 * Holds thirty shared instances of a two-argument function, each fixed at class initialisation to
 * an index that picks one item to draw. A caller invokes an instance with a Compose Composer and a
 * Number of changed flags. invoke switches on the index: most branches pass a fixed string to
 * v2_2.b, six branches build or reuse an ImageVector and pass it to K.O0_2.a, and indexes 27 and
 * 28 hand off to private helpers. Every path first checks whether the composer may skip this
 * group, and every path returns kotlin.Unit.INSTANCE. Built icons are stored in static fields of
 * other classes on first draw, so later draws reuse them.
 */
package app.authenticator.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.functions.Function2;

import A2.f3_2;
import A2.i3_2;
import A2.j3_2;
import A2.o3_2;
import A2.p3_2;
import A2.r3;

import K.v2_2;

// Each instance renders one label or icon, chosen by its index.
public final class AccountActions implements Function2 {
    /**
     * The index of each public instance comes from the assignment in the static block, not from
     * where it sits in this list. accountNameFallbackLabel gets 29, which has no case of its own
     * in invoke, so it is drawn by the default branch.
     */
    public static final AccountActions accountNameFallbackLabel;
    /**
     * Index 13. Its string is also the one the default branch passes, so this instance and
     * accountNameFallbackLabel draw the same text.
     */
    public static final AccountActions accountNameLabel;
    public static final AccountActions accountUserLabel;
    /**
     * Index 20. It is drawn by the branch that builds the plus-shaped vector and caches it in
     * f3_2.a.
     */
    public static final AccountActions addIcon;
    public static final AccountActions bearerTokenLabel;
    public static final AccountActions changeAccountLabel;
    /**
     * Index 15. It is drawn by the branch that builds the "Filled.Cloud" vector and caches it in
     * i3_2.a.
     */
    public static final AccountActions cloudIcon;
    /**
     * Index 27. invoke routes it to cloudPasswordContent instead of handling it inline.
     */
    public static final AccountActions cloudPasswordLabel;
    public static final AccountActions copyLabel;
    /**
     * Index 9, declared here out of index order. The static block, not this list, decides which
     * branch of invoke it reaches.
     */
    public static final AccountActions backupPasswordLabel;
    public static final AccountActions deleteAccountConfirmLabel;
    public static final AccountActions deleteLabel;
    public static final AccountActions editAccountLabel;
    public static final AccountActions enterKeyLabel;
    public static final AccountActions exportAccountLabel;
    public static final AccountActions exportQrLabel;
    /**
     * Index 19. It is drawn by the branch that builds the "Filled.Key" vector and caches it in
     * j3_2.a.
     */
    public static final AccountActions keyIcon;
    public static final AccountActions passwordLabel;
    /**
     * Index 12. Its string is the same one servicePublisherContent passes for index 28.
     */
    public static final AccountActions issuerLabel;
    public static final AccountActions qrCodeLabel;
    /**
     * Index 17. It is drawn by the longest branch, which builds the "Filled.QrCodeScanner" vector
     * from eighteen subpaths and caches it in o3_2.a.
     */
    public static final AccountActions qrScannerIcon;
    public static final AccountActions refreshIcon;
    public static final AccountActions repeatPasswordLabel;
    public static final AccountActions scanQrLabel;
    public static final AccountActions searchAccountLabel;
    /**
     * Index 4. It is the first icon branch in invoke, and its vector is cached in r3.a.
     */
    public static final AccountActions searchIcon;
    public static final AccountActions serverUrlLabel;
    /**
     * Index 28. invoke routes it to servicePublisherContent, which passes the same string as case
     * 12.
     */
    public static final AccountActions servicePublisherLabel;
    public static final AccountActions syncLabel;
    public static final AccountActions webDavUserIdLabel;
    /**
     * Selects the branch in invoke. It is final and set only by the constructor, so an instance
     * always draws the same item. Values 0 through 28 have their own branch; any other value,
     * including 29 and negatives, reaches default.
     */
    public final int index;

    static {
        // The assignments give indexes 0 through 29 in order. Each case number in invoke must be
        // kept in step with these numbers by hand, because nothing ties a field to its case except
        // the shared integer.
        searchAccountLabel = new AccountActions(0);
        editAccountLabel = new AccountActions(1);
        qrCodeLabel = new AccountActions(2);
        deleteLabel = new AccountActions(3);
        searchIcon = new AccountActions(4);
        refreshIcon = new AccountActions(5);
        copyLabel = new AccountActions(6);
        exportQrLabel = new AccountActions(7);
        exportAccountLabel = new AccountActions(8);
        backupPasswordLabel = new AccountActions(9);
        repeatPasswordLabel = new AccountActions(10);
        changeAccountLabel = new AccountActions(11);
        issuerLabel = new AccountActions(12);
        accountNameLabel = new AccountActions(13);
        deleteAccountConfirmLabel = new AccountActions(14);
        cloudIcon = new AccountActions(15);
        scanQrLabel = new AccountActions(16);
        qrScannerIcon = new AccountActions(17);
        enterKeyLabel = new AccountActions(18);
        keyIcon = new AccountActions(19);
        addIcon = new AccountActions(20);
        syncLabel = new AccountActions(21);
        serverUrlLabel = new AccountActions(22);
        accountUserLabel = new AccountActions(23);
        webDavUserIdLabel = new AccountActions(24);
        passwordLabel = new AccountActions(25);
        bearerTokenLabel = new AccountActions(26);
        cloudPasswordLabel = new AccountActions(27);
        servicePublisherLabel = new AccountActions(28);
        accountNameFallbackLabel = new AccountActions(29);
    }

    /**
     * Renders the text for index 27. The condition is written the other way round from invoke: skipToGroupEnd()
     * runs when the low bits are 2 and getSkipping() is true, and the text is drawn otherwise. Both forms
     * behave the same.
     */
    private final Object cloudPasswordContent(Object rawComposer, Object changed) {
        // The casts throw ClassCastException if changed is not a Number or rawComposer is not an
        // Composer. Unboxing a null changed throws NullPointerException.
        if ((((Number) changed).intValue() & 3) == 2 && ((Composer) rawComposer).getSkipping()) {
            ((Composer) rawComposer).skipToGroupEnd();
        } else {
            // Every text branch passes the same argument list. Only the leading string changes,
            // and the composer goes in the same slot near the end.
            v2_2.b("Пароль облачного хранилища", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) rawComposer, 6, 0, 131070);
        }
        // Function2 returns Object, so both the drawn path and the skipped path return the same
        // Unit value, and callers cannot tell which one ran.
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles index 28 the same way cloudPasswordContent handles 27, with the guard in the
     * skip-first form. It passes the string that case 12 also uses, so instances 12 and 28 produce
     * identical calls to v2_2.b.
     */
    private final Object servicePublisherContent(Object rawComposer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && ((Composer) rawComposer).getSkipping()) {
            ((Composer) rawComposer).skipToGroupEnd();
        } else {
            v2_2.b("Сервис / издатель", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) rawComposer, 6, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The constructor is public and does no range check, so callers can make instances besides the
     * thirty static ones. Any index outside 0..28 is accepted here and later handled by the
     * default branch.
     */
    public AccountActions(int index) {
        this.index = index;
    }

    /**
     * Draws the label or icon for this.index, and every branch applies the same guard.
     * composer.skipToGroupEnd() is called instead of drawing only when (changed & 3) == 2 and composer.getSkipping()
     * returns true. For example, changed = 6 gives 6 & 3 = 2, so getSkipping() decides. changed = 7 gives 3,
     * and the item is drawn without getSkipping() being called. Every path returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        // Cases 0 to 26 are written inline and all repeat the same guard. Cases 27 and 28 call the
        // helpers, and default covers every other int. Adding an item means adding a case here and
        // a matching index in the static block.
        switch (this.index) {
            case 0: {
                // The cast runs before the guard, so a rawComposer that is not a Composer throws
                // ClassCastException even on a call that would have skipped.
                Composer composer = (Composer) rawComposer;
                // The || short-circuits, so getSkipping() is evaluated only when the low two bits equal 2.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The string goes first. The trailing 6, 0, 131070 are the same in every text
                    // branch, so a change to one branch's arguments has to be repeated in all the
                    // others to keep them alike.
                    v2_2.b("Поиск аккаунта", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    // The skip path draws nothing new. This branch runs only when the low two bits
                    // of changed are 2 and getSkipping() also returned true.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 1, from editAccountLabel. The shape is the same as case 0; only the string
            // differs.
            case 1: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Изменить", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 2, from qrCodeLabel.
            case 2: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("QR-код", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 3, from deleteLabel.
            case 3: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Удалить", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 4, from searchIcon. This is the first branch that draws a vector instead of a
            // string.
            case 4: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Build the search icon once and cache it
                    ImageVector icon = r3.a;
                    // Only the first draw while r3.a is null builds the path. Once the assignment
                    // below stores the result, every later draw of index 4, from any instance,
                    // goes straight to K.O0_2.a with the stored vector.
                    if (icon == null) {
                        // The name string is the only label the builder receives. The shape comes
                        // entirely from the path nodes added below.
                        m0.d_2 builder = new m0.d_2("Filled.Search");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Outer subpath traced: from (15.5,14), left 0.79 to (14.71,14), diagonal
                        // to (14.43,13.73), curves round through (16,9.5), (9.5,3), (3,9.5) and
                        // (9.5,16), relative curve to (13.73,14.43), then (14,14.71), (14,15.5),
                        // (19,20.49), (20.49,19), and back to (15.5,14) before close.
                        path.moveTo(15.5F, 14.0F);
                        path.horizontalLineToRelative(-0.79F);
                        path.lineToRelative(-0.28F, -0.27F);
                        path.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                        path.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                        path.reflectiveCurveTo(3.0F, 5.91F, 3.0F, 9.5F);
                        path.reflectiveCurveTo(5.91F, 16.0F, 9.5F, 16.0F);
                        path.curveToRelative(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                        path.lineToRelative(0.27F, 0.28F);
                        path.verticalLineToRelative(0.79F);
                        path.lineToRelative(5.0F, 4.99F);
                        path.lineTo(20.49F, 19.0F);
                        path.lineToRelative(-4.99F, -5.0F);
                        path.close();
                        // Second subpath: four curves through (5,9.5), (9.5,5) and (14,9.5) and
                        // back to (9.5,14), a ring of radius 4.5 around (9.5,9.5) inside the outer
                        // outline.
                        path.moveTo(9.5F, 14.0F);
                        path.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                        path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                        path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                        path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        r3.a = icon;
                    }
                    // The second argument is null here. The refresh, cloud and add branches pass a
                    // string in this position instead. The trailing 48 and 12 are the same in all
                    // six icon branches.
                    K.O0_2.a(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 5, from refreshIcon. Its vector is cached in p3_2.a.
            case 5: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Build the refresh icon once and cache it
                    ImageVector icon = p3_2.a;
                    if (icon == null) {
                        m0.d_2 builder = new m0.d_2("Filled.Refresh");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Single subpath traced: from (17.65,6.35) the curves sweep round through
                        // (12,4), (4.01,12), (12,20) and (19.74,14). Later steps reach (13,11),
                        // run right 7 to (20,11), up to (20,4), then the relative step
                        // (-2.35,2.35) returns to (17.65,6.35).
                        path.moveTo(17.65F, 6.35F);
                        path.curveTo(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
                        path.curveToRelative(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
                        path.reflectiveCurveToRelative(3.57F, 8.0F, 7.99F, 8.0F);
                        path.curveToRelative(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
                        path.horizontalLineToRelative(-2.08F);
                        path.curveToRelative(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
                        path.curveToRelative(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                        path.reflectiveCurveToRelative(2.69F, -6.0F, 6.0F, -6.0F);
                        path.curveToRelative(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
                        path.lineTo(13.0F, 11.0F);
                        path.horizontalLineToRelative(7.0F);
                        path.verticalLineTo(4.0F);
                        path.lineToRelative(-2.35F, 2.35F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        p3_2.a = icon;
                    }
                    // Unlike the search and QR scanner branches, this call passes a string as the
                    // second argument.
                    K.O0_2.a(icon, "Следующий HOTP", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 6, from copyLabel.
            case 6: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Копировать", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 7, from exportQrLabel. Its string differs from case 8 only by the added QR
            // suffix.
            case 7: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Экспорт аккаунта в QR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 8, from exportAccountLabel.
            case 8: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Экспорт аккаунта", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 9, from backupPasswordLabel.
            case 9: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Пароль копии", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 10, from repeatPasswordLabel.
            case 10: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Повторите пароль", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 11, from changeAccountLabel.
            case 11: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Изменить аккаунт", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 12, from issuerLabel. Index 28 reaches a call with this same string through
            // servicePublisherContent.
            case 12: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Сервис / издатель", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 13, from accountNameLabel. The default branch passes this same string.
            case 13: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Имя аккаунта", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 14, from deleteAccountConfirmLabel.
            case 14: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Удалить аккаунт?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 15, from cloudIcon. Its vector is cached in i3_2.a.
            case 15: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Build the cloud icon once and cache it
                    ImageVector icon = i3_2.a;
                    if (icon == null) {
                        m0.d_2 builder = new m0.d_2("Filled.Cloud");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Single closed outline traced: curves from (19.35,10.04) through (12,4),
                        // (5.35,8.04) and (0,14), a relative curve to (6,20), right 13 to (19,20),
                        // curve to (24,15), and a curve back to (19.35,10.04).
                        path.moveTo(19.35F, 10.04F);
                        path.curveTo(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                        path.curveTo(9.11F, 4.0F, 6.6F, 5.64F, 5.35F, 8.04F);
                        path.curveTo(2.34F, 8.36F, 0.0F, 10.91F, 0.0F, 14.0F);
                        path.curveToRelative(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                        path.horizontalLineToRelative(13.0F);
                        path.curveToRelative(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                        path.curveToRelative(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        i3_2.a = icon;
                    }
                    // This branch also passes a string rather than null as the second argument.
                    K.O0_2.a(icon, "Настройки MelvaDex", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 16, from scanQrLabel.
            case 16: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Сканировать QR-код", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 17, from qrScannerIcon. Its vector is cached in o3_2.a.
            case 17: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Build the QR scanner icon once and cache it
                    ImageVector icon = o3_2.a;
                    if (icon == null) {
                        m0.d_2 builder = new m0.d_2("Filled.QrCodeScanner");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Inner square traced: (9.5,6.5) down 3 to (9.5,9.5), left 3 to (6.5,9.5),
                        // up 3 to (6.5,6.5), then horizontalLineTo back to (9.5,6.5). It returns
                        // to its start without close() because the next moveTo begins a new
                        // subpath.
                        path.moveTo(9.5F, 6.5F);
                        path.verticalLineToRelative(3.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.verticalLineToRelative(-3.0F);
                        path.horizontalLineTo(9.5F);
                        // Outer 6-by-6 square around the previous one: (11,5), (5,5), (5,11),
                        // (11,11), back to (11,5). The lineTo to the point it already sits on adds
                        // a zero-length segment before close.
                        path.moveTo(11.0F, 5.0F);
                        path.horizontalLineTo(5.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(6.0F);
                        path.verticalLineTo(5.0F);
                        path.lineTo(11.0F, 5.0F);
                        path.close();
                        path.moveTo(9.5F, 14.5F);
                        path.verticalLineToRelative(3.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.verticalLineToRelative(-3.0F);
                        path.horizontalLineTo(9.5F);
                        path.moveTo(11.0F, 13.0F);
                        path.horizontalLineTo(5.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(6.0F);
                        path.verticalLineTo(13.0F);
                        path.lineTo(11.0F, 13.0F);
                        path.close();
                        // Same inner-plus-outer pair as above, moved right by 8 to span 13..19.
                        // The pair before it spans 13..19 vertically.
                        path.moveTo(17.5F, 6.5F);
                        path.verticalLineToRelative(3.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.verticalLineToRelative(-3.0F);
                        path.horizontalLineTo(17.5F);
                        path.moveTo(19.0F, 5.0F);
                        path.horizontalLineToRelative(-6.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(6.0F);
                        path.verticalLineTo(5.0F);
                        path.lineTo(19.0F, 5.0F);
                        path.close();
                        // Eight 1.5-by-1.5 squares follow, each built from a moveTo, four edges
                        // and close(), at offsets of 13, 14.5, 16 and 17.5 within 13..19.
                        path.moveTo(13.0F, 13.0F);
                        path.horizontalLineToRelative(1.5F);
                        path.verticalLineToRelative(1.5F);
                        path.horizontalLineTo(13.0F);
                        path.verticalLineTo(13.0F);
                        path.close();
                        path.moveTo(14.5F, 14.5F);
                        path.horizontalLineTo(16.0F);
                        path.verticalLineTo(16.0F);
                        path.horizontalLineToRelative(-1.5F);
                        path.verticalLineTo(14.5F);
                        path.close();
                        path.moveTo(16.0F, 13.0F);
                        path.horizontalLineToRelative(1.5F);
                        path.verticalLineToRelative(1.5F);
                        path.horizontalLineTo(16.0F);
                        path.verticalLineTo(13.0F);
                        path.close();
                        path.moveTo(13.0F, 16.0F);
                        path.horizontalLineToRelative(1.5F);
                        path.verticalLineToRelative(1.5F);
                        path.horizontalLineTo(13.0F);
                        path.verticalLineTo(16.0F);
                        path.close();
                        path.moveTo(14.5F, 17.5F);
                        path.horizontalLineTo(16.0F);
                        path.verticalLineTo(19.0F);
                        path.horizontalLineToRelative(-1.5F);
                        path.verticalLineTo(17.5F);
                        path.close();
                        path.moveTo(16.0F, 16.0F);
                        path.horizontalLineToRelative(1.5F);
                        path.verticalLineToRelative(1.5F);
                        path.horizontalLineTo(16.0F);
                        path.verticalLineTo(16.0F);
                        path.close();
                        path.moveTo(17.5F, 14.5F);
                        path.horizontalLineTo(19.0F);
                        path.verticalLineTo(16.0F);
                        path.horizontalLineToRelative(-1.5F);
                        path.verticalLineTo(14.5F);
                        path.close();
                        path.moveTo(17.5F, 17.5F);
                        path.horizontalLineTo(19.0F);
                        path.verticalLineTo(19.0F);
                        path.horizontalLineToRelative(-1.5F);
                        path.verticalLineTo(17.5F);
                        path.close();
                        // Four L-shaped corner pieces follow. This one goes (22,7), (20,7),
                        // (20,4), (17,4), (17,2), (22,2), back to (22,7): 2 units thick, 5 long on
                        // each arm.
                        path.moveTo(22.0F, 7.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineTo(4.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.verticalLineTo(2.0F);
                        path.horizontalLineToRelative(5.0F);
                        path.verticalLineTo(7.0F);
                        path.close();
                        path.moveTo(22.0F, 22.0F);
                        path.verticalLineToRelative(-5.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(3.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineTo(22.0F);
                        path.close();
                        path.moveTo(2.0F, 22.0F);
                        path.horizontalLineToRelative(5.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineTo(4.0F);
                        path.verticalLineToRelative(-3.0F);
                        path.horizontalLineTo(2.0F);
                        path.verticalLineTo(22.0F);
                        path.close();
                        path.moveTo(2.0F, 2.0F);
                        path.verticalLineToRelative(5.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineTo(4.0F);
                        path.horizontalLineToRelative(3.0F);
                        path.verticalLineTo(2.0F);
                        path.horizontalLineTo(2.0F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        o3_2.a = icon;
                    }
                    // Null second argument, as in the search and key branches.
                    K.O0_2.a(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 18, from enterKeyLabel.
            case 18: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Ввести ключ настройки", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 19, from keyIcon. Its vector is cached in j3_2.a.
            case 19: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Build the key icon once and cache it
                    ImageVector icon = j3_2.a;
                    if (icon == null) {
                        m0.d_2 builder = new m0.d_2("Filled.Key");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Outer subpath traced: (21,10) left to (12.65,10), curves through (7,6),
                        // (1,12) and (7,18) to (12.65,14), right to (13,14), a zigzag through
                        // (15,16), (17,14), (19,16) and (23,11.96), then lineTo (21,10).
                        path.moveTo(21.0F, 10.0F);
                        path.horizontalLineToRelative(-8.35F);
                        path.curveTo(11.83F, 7.67F, 9.61F, 6.0F, 7.0F, 6.0F);
                        path.curveToRelative(-3.31F, 0.0F, -6.0F, 2.69F, -6.0F, 6.0F);
                        path.reflectiveCurveToRelative(2.69F, 6.0F, 6.0F, 6.0F);
                        path.curveToRelative(2.61F, 0.0F, 4.83F, -1.67F, 5.65F, -4.0F);
                        path.horizontalLineTo(13.0F);
                        path.lineToRelative(2.0F, 2.0F);
                        path.lineToRelative(2.0F, -2.0F);
                        path.lineToRelative(2.0F, 2.0F);
                        path.lineToRelative(4.0F, -4.04F);
                        path.lineTo(21.0F, 10.0F);
                        path.close();
                        // Second subpath: a ring of radius 3 around (7,12), through (4,12), (7,9)
                        // and (10,12) back to (7,15).
                        path.moveTo(7.0F, 15.0F);
                        path.curveToRelative(-1.65F, 0.0F, -3.0F, -1.35F, -3.0F, -3.0F);
                        path.curveToRelative(0.0F, -1.65F, 1.35F, -3.0F, 3.0F, -3.0F);
                        path.reflectiveCurveToRelative(3.0F, 1.35F, 3.0F, 3.0F);
                        path.curveTo(10.0F, 13.65F, 8.65F, 15.0F, 7.0F, 15.0F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        j3_2.a = icon;
                    }
                    K.O0_2.a(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 20, from addIcon. Its vector is cached in f3_2.a.
            case 20: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Build the add icon once and cache it
                    ImageVector icon = f3_2.a;
                    if (icon == null) {
                        m0.d_2 builder = new m0.d_2("Filled.Add");
                        g0.Q_2 fill = new g0.Q_2(g0.v_2.b);
                        PathBuilder path = new PathBuilder();
                        // Traced: (19,13), (13,13), (13,19), (11,19), (11,13), (5,13), (5,11),
                        // (11,11), (11,5), (13,5), (13,11), (19,11), and the final step of 2
                        // returns to (19,13). The result is a plus shape with 2-unit arms spanning
                        // 5..19.
                        path.moveTo(19.0F, 13.0F);
                        path.horizontalLineToRelative(-6.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(-6.0F);
                        path.horizontalLineTo(5.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(6.0F);
                        path.verticalLineTo(5.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineToRelative(6.0F);
                        path.horizontalLineToRelative(6.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        m0.d_2.a(builder, path.getNodes(), fill);
                        icon = builder.b();
                        f3_2.a = icon;
                    }
                    // String second argument, as in the refresh and cloud branches.
                    K.O0_2.a(icon, "Добавить код", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 21, from syncLabel.
            case 21: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Синхронизация MelvaDex", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 22, from serverUrlLabel. The string is display text only; nothing in this
            // branch reads or checks a URL.
            case 22: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("URL сервера (https://…)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 23, from accountUserLabel.
            case 23: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Пользователь MelvaDex", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 24, from webDavUserIdLabel.
            case 24: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("WebDAV user ID (необязательно)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 25, from passwordLabel.
            case 25: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Пароль", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Index 26, from bearerTokenLabel. It is the last case written inline.
            case 26: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    v2_2.b("Bearer token", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Indexes 27 and 28 delegate to helpers that repeat the same guard and return Unit
            // themselves, so their behaviour matches the inline cases.
            case 27:
                return cloudPasswordContent(rawComposer, changed);
            case 28:
                return servicePublisherContent(rawComposer, changed);
            // Reached by index 29 from accountNameFallbackLabel and by any constructor argument
            // that no case above names, such as 30 or -1.
            default: {
                Composer composer = (Composer) rawComposer;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passes the same string as case 13, so every index without its own case draws
                    // the same text as accountNameLabel.
                    v2_2.b("Имя аккаунта", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
