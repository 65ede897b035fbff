/*
 * Groups AccountActions' Java composable lambdas by screen area, casting each value through slot.
 * Each object runs all its casts at once, the first time any of its values is read.
 */
package app.authenticator.ui

import androidx.compose.runtime.Composable

// The labels and icons that AccountActions draws, as the composable slots the Kotlin screens take.

/** A Java composable lambda (a Function2 of composer and flags) as a composable slot. */
@Suppress("UNCHECKED_CAST")
internal fun slot(content: Any) = content as @Composable () -> Unit

/** The floating action menu: scan a QR code, enter a setup key, and the toggle. */
object FabContents {
    val scanQrText = slot(AccountActions.scanQrLabel)
    val scanQrIcon = slot(AccountActions.qrScannerIcon)
    val enterKeyText = slot(AccountActions.enterKeyLabel)
    val enterKeyIcon = slot(AccountActions.keyIcon)
    val addIcon = slot(AccountActions.addIcon)
}

/** The top bar's action on the codes screen: the sync settings. */
object TopBarIcons {
    val syncSettingsIcon = slot(AccountActions.cloudIcon)
}

/** The account row's menu, in AccountRowMenuItems' order: copy, QR code, edit, delete. */
object MenuLabels {
    /**
     * The first read of MenuLabels, in AccountRowMenuItems, casts all four labels at once.
     */
    val copy = slot(AccountActions.copyLabel)
    val showQr = slot(AccountActions.qrCodeLabel)
    val edit = slot(AccountActions.editAccountLabel)
    val delete = slot(AccountActions.deleteLabel)
}

/** The edit dialog's fields: issuer and account name. */
object FormFieldLabels {
    /**
     * Only the labels are kept here; the dialog itself supplies the field values.
     */
    val issuer = slot(AccountActions.issuerLabel)
    val accountName = slot(AccountActions.accountNameLabel)
}
