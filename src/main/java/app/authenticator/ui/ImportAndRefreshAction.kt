/*
 * Inside performAction, commits a previewed import through the repository, clears the pending
 * preview, reports the added, duplicate and repaired counts and bumps reloadTrigger, then calls
 * startPendingImport.
 */
package app.authenticator.ui

class ImportAndRefreshAction(private val viewModel: MainViewModel, private val preview: ImportPreview) {
	suspend operator fun invoke() {
		viewModel.performAction {
			val result = viewModel.container.accountRepository.importAccounts(preview.accounts, preview.restore)
			viewModel.pendingImport.value = null
			viewModel.showMessage(
				"Добавлено: ${result.added}. Дубликатов: ${result.duplicates}. Восстановлено: ${result.repaired}.",
			)
			viewModel.reloadTrigger.value++
		}
		viewModel.startPendingImport()
	}
}
