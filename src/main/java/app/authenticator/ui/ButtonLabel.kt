/*
 * Chooses the text of a confirm button: kind 0 gives the import-confirmation text and any other
 * kind the add text. Both switch to the same saving text while saving is true.
 */
package app.authenticator.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ButtonLabel(
    private val kind: Int,
    private val saving: Boolean,
) {
    @Composable
    fun invoke(scope: RowScope) {
        if (kind == 0) {
            Text(
                text = if (saving) "Сохранение…" else "Подтвердить импорт",
            )
        } else {
            Text(
                text = if (saving) "Сохранение…" else "Добавить",
            )
        }
    }
}
