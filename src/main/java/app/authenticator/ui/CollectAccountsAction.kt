package app.authenticator.ui

import K.a2_2

class CollectAccountsAction(
    private val repository: BackupViewModel,
    private val target: a2_2,
) {
    /**
     * Suspends for as long as eventFlow emits, handing each event to target.collectTo.
     */
    suspend operator fun invoke() = repository.eventFlow.collect(target::collectTo)
}
