/*
 * Draws one of three screen parts chosen by kind, reading and writing the caller's MutableState
 * holders so that Compose recomposes when they change. Kind 0 is an issuer and account-name form
 * with an optional error line. Kind 1 shows an account's QR image with a spinner and error text,
 * and any other kind draws the add menu of the codes screen. What codeState, nameState and payload
 * hold depends on kind, and each branch casts them, so a caller must pass the types that branch
 * expects or the cast throws.
 */
package app.authenticator.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.otp2.OtpAccount

/**
 * The primary constructor is private, so instances come only through the two constructors below,
 * which decide how the four slots are filled.
 */
class AccountScreenContent private constructor(
    private val kind: Int,
    private val codeState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val payload: Any?,
) {

    /**
     * Builds the form variant: kind is 0, codeState carries the issuer text, nameState the account
     * name, and errorState, kept as payload, a nullable error message.
     */
    constructor(
        codeState: MutableState<Any?>,
        nameState: MutableState<Any?>,
        errorState: MutableState<Any?>,
    ) : this(0, codeState, nameState, errorState)

    /**
     * For kind 1, codeState holds an ImageBitmap or null, nameState an error string or null, and
     * payload the OtpAccount; for any other kind, codeState holds a Screen, nameState the expanded
     * flag and payload the scan action.
     */
    constructor(
        codeState: MutableState<Any?>,
        payload: Any?,
        nameState: MutableState<Any?>,
        kind: Int,
    ) : this(kind, codeState, nameState, payload)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Both fields cast their state to non-null String, so the form states must hold a
                // string before the first composition.
                val issuer = codeState.value as String
                TextField(
                    value = issuer,
                    onValueChange = { codeState.value = it },
                    label = FormFieldLabels.issuer,
                    singleLine = true,
                )
                val name = nameState.value as String
                val errorState = payload as MutableState<*>
                // Any non-null message marks the name field as an error, while null leaves it in
                // its normal style.
                val hasError = errorState.value as String? != null
                TextField(
                    value = name,
                    onValueChange = { nameState.value = it },
                    label = FormFieldLabels.accountName,
                    isError = hasError,
                    singleLine = true,
                )
                val error = errorState.value as String?
                if (error != null) {
                    Text(
                        text = error,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
            1 -> Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val image = codeState.value as ImageBitmap?
                if (image != null) {
                    // The payload is cast to OtpAccount only when an image exists, so a missing
                    // image never touches the payload.
                    val description = "QR-код " + (payload as OtpAccount).accountName
                    Image(
                        bitmap = image,
                        contentDescription = description,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color.White),
                    )
                }
                // Still loading: neither the code image nor an error is available yet
                if (codeState.value as ImageBitmap? == null && nameState.value as String? == null) {
                    CircularProgressIndicator()
                }
                // The image and the error are drawn independently, so if both are set the QR code
                // and the error text appear together.
                val error = nameState.value as String?
                if (error != null) {
                    Text(
                        text = error,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                Text(
                    text = "QR-код содержит секрет без шифрования. Показывайте его только своему устройству.",
                )
            }
            else -> {
                // The menu is drawn only when codeState equals Screen.CODES. Any other value
                // renders nothing.
                if (codeState.value as Screen == Screen.CODES) {
                    // End alignment keeps the extended buttons and the toggle aligned on the
                    // right, one above the other.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The action buttons are shown only while the menu is expanded
                        if (nameState.value as Boolean) {
                            // Unchecked cast: in this branch the payload must be a function with
                            // no arguments.
                            val onAction = payload as () -> Unit
                            // Collapses the menu first by setting the flag to false, then calls
                            // the payload action.
                            ExtendedFloatingActionButton(
                                text = FabContents.scanQrText,
                                icon = FabContents.scanQrIcon,
                                onClick = {
                                    nameState.value = false
                                    onAction()
                                },
                            )
                            // The second action is handled by SetupStepAction, which gets both states.
                            ExtendedFloatingActionButton(
                                text = FabContents.enterKeyText,
                                icon = FabContents.enterKeyIcon,
                                onClick = SetupStepAction(2, nameState, codeState) as () -> Unit,
                            )
                        }
                        // Flips the expanded flag, so each tap alternates between showing and
                        // hiding the two buttons above.
                        FloatingActionButton(
                            onClick = { nameState.value = !(nameState.value as Boolean) },
                            content = FabContents.addIcon,
                        )
                    }
                }
            }
        }
    }
}
