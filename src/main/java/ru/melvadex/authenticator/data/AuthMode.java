/*
 * Two authentication modes; getEntries returns one cached list of them in declaration order, BASIC
 * then BEARER.
 */
package ru.melvadex.authenticator.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMode {
    BASIC,
    BEARER;

    private static final EnumEntries<AuthMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthMode> getEntries() {
        return $ENTRIES;
    }
}
