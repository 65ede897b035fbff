package app.authenticator.ui

import androidx.compose.runtime.Composable

// The labels and icons that AccountActions draws, as the composable slots the Kotlin screens take.

/** A Java composable lambda (a Function2 of composer and flags) as a composable slot. */
@Suppress("UNCHECKED_CAST")
internal fun slot(content: Any) = content as @Composable () -> Unit

/** The floating action menu: scan a QR code, enter a setup key, and the toggle. */
object FabContents {
    val firstActionText = slot(AccountActions.scanQrLabel)
    val firstActionIcon = slot(AccountActions.qrScannerIcon)
    val secondActionText = slot(AccountActions.enterKeyLabel)
    val secondActionIcon = slot(AccountActions.keyIcon)
    val toggleIcon = slot(AccountActions.addIcon)
}

/** The top bar's action on the codes screen: the sync settings. */
object TopBarIcons {
    val actionIcon = slot(AccountActions.cloudIcon)
}

/** The account row's menu, in AccountMenuContent2's order: copy, QR code, edit, delete. */
object MenuLabels {
    val backup = slot(AccountActions.copyLabel)
    val restore = slot(AccountActions.qrCodeLabel)
    val export = slot(AccountActions.editAccountLabel)
    val logout = slot(AccountActions.deleteLabel)
}

/** The edit dialog's fields: issuer and account name. */
object FormFieldLabels {
    val first = slot(AccountActions.publisherLabel)
    val second = slot(AccountActions.accountNameLabel)
}
