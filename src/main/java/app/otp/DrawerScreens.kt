/*
 * Five drawer screens built from fixed text. The help, how-it-works and transfer screens scroll a
 * padded column; the settings screen does not. The locked, settings and transfer screens take
 * callbacks and keep no state of their own. The switch position and every action come from the
 * caller, so changing behaviour means changing the caller, not these layouts.
 */
package app.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Static help text under one heading. The only remembered state is the scroll position.
 */
@Composable
fun HelpScreen() {
    // verticalScroll comes before padding, so the 20 dp inset sits inside the scrolling content
    // and scrolls with it instead of clipping the edges.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Headings use titleLarge. The paragraphs take the default text style and are spaced 16 dp
        // apart by the column.
        Text("Добавление и перенос", style = MaterialTheme.typography.titleLarge)
        Text(
            "Кнопка + открывает сканер QR и ручной ввод. В меню «Перенос и резервные копии» можно сохранить зашифрованный файл или восстановить аккаунты.",
        )
        Text(
            "Облако в верхней панели открывает настройки MelvaDex. Состояние и ручной запуск синхронизации доступны над списком кодов.",
        )
        Text(
            "Для восстановления нужен пароль выбранного файла. Пароль MelvaDex и пароль копии могут отличаться. При неверном пароле текущие аккаунты не изменяются.",
        )
        Text(
            "Google Authenticator может выдавать несколько QR-кодов: отсканируйте и подтвердите каждый из них. Повторный импорт одного ключа не создаёт дубликат.",
        )
        // The version is a literal string, so it has to be edited by hand whenever the release
        // changes.
        Text("Q Authenticator 1.1.0", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * Uses the same scrolling column as HelpScreen, split into two headed sections: one-time codes,
 * then data safety.
 */
@Composable
fun HowItWorksScreen() {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Одноразовые коды", style = MaterialTheme.typography.titleLarge)
        Text(
            "TOTP использует системное время телефона. Если коды не подходят, проверьте автоматическую настройку даты и времени.",
        )
        Text(
            "HOTP использует счётчик. Нажимайте «Следующий HOTP» после использования кода. Не используйте один HOTP-аккаунт одновременно на нескольких устройствах без синхронизации.",
        )
        // spacedBy puts the same 16 dp above this second heading as between paragraphs, so no
        // extra spacer separates the sections.
        Text("Сохранность данных", style = MaterialTheme.typography.titleLarge)
        Text(
            "Секреты зашифрованы ключом Android Keystore. Синхронизация MelvaDex и файловые копии защищены отдельным паролем. Системное резервное копирование Android отключено.",
        )
        Text(
            "Удаления передаются на другие устройства. Восстановление удалённого аккаунта из файла создаёт новую запись; дубликаты активных ключей пропускаются.",
        )
        Text(
            "Если ключ устройства недоступен, приложение сохраняет повреждённые записи и предлагает восстановление из вашей копии.",
        )
    }
}

/**
 * Covers the screen while locked. It checks nothing itself, so whatever verification unlocking
 * needs happens inside onUnlock.
 */
@Composable
fun LockedScreen(onUnlock: () -> Unit) {
    // Fills the whole screen with the background colour so nothing drawn beneath shows through
    // while locked; the only action offered is the caller's onUnlock.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        // Icon, title and button are stacked 18 dp apart and centred both ways inside the
        // full-screen box.
        Column(
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No content description, since the title text below already tells screen readers that
            // the app is locked.
            Icon(Icons.Filled.Lock, null, Modifier.size(72.dp), tint = MaterialTheme.colorScheme.primary)
            Text(
                "Q Authenticator заблокирован",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleLarge,
            )
            // The button is never disabled, so every tap calls onUnlock again, including repeated
            // taps.
            Button(onClick = onUnlock) { Text("Разблокировать") }
        }
    }
}

/**
 * privacyEnabled is not copied into local state. The switch shows exactly what the caller passes,
 * and toggling only requests a change through onPrivacyChange.
 */
@Composable
fun SettingsScreen(privacyEnabled: Boolean, onPrivacyChange: (Boolean) -> Unit) {
    // Unlike the other screens this column does not scroll, so its content has to fit within one
    // screen height.
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The privacy switch below is the only control on this screen.
        Text("Экран конфиденциальности", style = MaterialTheme.typography.titleLarge)
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label the leftover width so it wraps, keeping the switch at
            // full size on the right edge.
            Text("Разблокировка PIN-кодом или биометрией", modifier = Modifier.weight(1f))
            // A tap passes the opposite of privacyEnabled. The switch flips only after the caller
            // recomposes with the new value.
            Switch(checked = privacyEnabled, onCheckedChange = onPrivacyChange)
        }
        // These two paragraphs are information only; nothing on this screen changes the theme or
        // import behaviour.
        Text(
            "Тема приложения следует системной светлой или тёмной теме.",
        )
        Text(
            "Входящие ссылки импорта требуют просмотра списка и подтверждения после разблокировки.",
        )
    }
}

/**
 * Only lays out the actions; what each of the four buttons does is decided entirely by the
 * caller's callbacks.
 */
@Composable
fun TransferScreen(
    onQrExport: () -> Unit,
    onQrImport: () -> Unit,
    onBackup: () -> Unit,
    onRestore: () -> Unit,
) {
    // Uses 14 dp spacing, slightly tighter than the 16 dp used by the other screens.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // All four buttons take the full width, so they line up as one block of actions.
        Text("Резервная копия", style = MaterialTheme.typography.titleLarge)
        Text(
            "Сохраните все доступные аккаунты в зашифрованный файл. Задайте отдельный пароль и сохраните его отдельно от файла.",
        )
        // Backup is the one filled button, marking it as the main action; the others are outlined.
        Button(onClick = onBackup, modifier = Modifier.fillMaxWidth()) { Text("Сохранить резервную копию") }
        // Each button calls its callback immediately. Any password prompt or file picker belongs
        // to the caller.
        OutlinedButton(onClick = onRestore, modifier = Modifier.fillMaxWidth()) { Text("Восстановить из файла") }
        // Separates the file-backup actions above from the per-account QR actions below.
        HorizontalDivider()
        Text("Перенос через QR", style = MaterialTheme.typography.titleLarge)
        // This warning sits directly above the export button so it is read before the unencrypted
        // QR code is shown.
        Text(
            "QR-код отдельного аккаунта содержит его секрет без шифрования. Показывайте его только своему устройству.",
        )
        OutlinedButton(onClick = onQrExport, modifier = Modifier.fillMaxWidth()) { Text("Показать QR-код аккаунта") }
        OutlinedButton(onClick = onQrImport, modifier = Modifier.fillMaxWidth()) { Text("Сканировать QR-код") }
    }
}
