/*
 * A suspend function object over a CoroutineScope. Invoking it ignores the scope and hands the
 * view model one EncryptedCopyWriter call for the stored uri and envelope.
 */
package app.authenticator.ui

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the copy writer through performAction, so it is rejected while another action is busy.
 */
class WriteBackupLambda(
    val viewModel: MainViewModel,
    val uri: Uri,
    val envelope: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.performAction { EncryptedCopyWriter(viewModel, uri, envelope)() }
    }
}
