package app.authenticator.ui

import app.otp2.OtpAccount

class MetadataUpdater(
    private val service: BackupViewModel,
    private val account: OtpAccount,
    private val username: String,
    private val displayName: String,
) {
    suspend operator fun invoke() {
        // Only account.id is used to identify the record being updated.
        service.repository.accountRepository.updateMetadata(account.id, username, displayName)
    }
}
