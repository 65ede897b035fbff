package app.authenticator.ui

import android.net.Uri
import android.util.Base64
import app.otp.Base32Codec
import app.otp.OtpValidator
import app.otp2.HashAlgorithm
import app.otp2.OtpAccount
import app.otp2.OtpType
import app.proto.ProtoReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class ImportLinkAction(
    private val viewModel: MainViewModel,
    private val link: String,
) {
    suspend operator fun invoke() {
        viewModel.performAction {
            val accounts = withContext(Dispatchers.Default) {
                if (link.trim().startsWith("otpauth-migration://")) {
                    // The size cap is checked on the untrimmed link, before any URI or Base64
                    // decoding.
                    require(link.length <= 1_000_000) { "Ссылка переноса слишком большая" }
                    val uri = Uri.parse(link.trim())
                    // Scheme and host are compared exactly here, so unlike the otpauth branch an
                    // upper-case scheme or host is rejected.
                    require(uri.scheme == "otpauth-migration" && uri.host == "offline") { "Некорректная ссылка переноса" }
                    val data = uri.getQueryParameter("data") ?: error("В ссылке переноса нет data")
                    // The query decoder turns '+' into a space, so it is restored before Base64 decoding
                    val clean = data.replace(' ', '+')
                    // The alphabet is picked from the characters present: any '+' or '/' selects
                    // standard Base64, otherwise URL-safe without wrapping or padding; "ab+c"
                    // takes the first path, "ab-c" the second.
                    val bytes = if ('+' in clean || '/' in clean) Base64.decode(clean, Base64.DEFAULT) else Base64.decode(clean, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    ProtoReader(bytes).let { reader ->
                        buildList {
                            // Reads top-level fields until the position reaches the end of the
                            // decoded bytes, one tag and its value per pass.
                            while (reader.position < (reader.buffer as ByteArray).size) {
                                val key = reader.readVarint().toInt()
                                // The tag splits into field number and wire type, so key 10 gives
                                // field 1 with wire type 2 (length-delimited).
                                val field = key ushr 3
                                val type = key and 7
                                // Each account is a length-delimited message in field 1
                                if (field == 1 && type == 2) {
                                    val account = ProtoReader(reader.readBytes())
                                    // Fields absent from the message keep these defaults (SHA1, 6
                                    // digits, TOTP, counter 0); a field seen twice keeps its last
                                    // value.
                                    var secret = ByteArray(0)
                                    var name = ""
                                    var issuer = ""
                                    var algorithm = HashAlgorithm.SHA1
                                    var digits = 6
                                    var type = OtpType.TOTP
                                    var counter = 0L
                                    while (account.position < (account.buffer as ByteArray).size) {
                                        val accountKey = account.readVarint().toInt()
                                        val accountField = accountKey ushr 3
                                        val accountType = accountKey and 7
                                        // Fields 4 to 7 are read with readVarint, so their wire
                                        // type must be varint before any read; unknown fields are
                                        // skipped by their wire type.
                                        if (accountField in 4..7) require(accountType == 0) { "Некорректный тип protobuf-поля" }
                                        when (accountField) {
                                            1 -> {
                                                require(accountType == 2)
                                                secret = account.readBytes()
                                            }
                                            2 -> {
                                                require(accountType == 2)
                                                name = String(account.readBytes(), Charsets.UTF_8)
                                            }
                                            3 -> {
                                                require(accountType == 2)
                                                issuer = String(account.readBytes(), Charsets.UTF_8)
                                            }
                                            // Values 0 and 1 both give SHA1, 2 gives SHA256 and 3
                                            // gives SHA512; any other number aborts the whole
                                            // import.
                                            4 -> algorithm = when (account.readVarint().toInt()) {
                                                2 -> HashAlgorithm.SHA256
                                                3 -> HashAlgorithm.SHA512
                                                0, 1 -> HashAlgorithm.SHA1
                                                else -> error("Неподдерживаемый алгоритм в Google Migration")
                                            }
                                            // Value 2 means 8 digits; 0 and 1 mean 6.
                                            5 -> digits = when (account.readVarint().toInt()) {
                                                2 -> 8
                                                0, 1 -> 6
                                                else -> error("Неподдерживаемое число цифр")
                                            }
                                            // Value 1 is HOTP, while 0 and 2 are TOTP.
                                            6 -> type = when (account.readVarint().toInt()) {
                                                1 -> OtpType.HOTP
                                                0, 2 -> OtpType.TOTP
                                                else -> error("Неподдерживаемый тип OTP")
                                            }
                                            // The counter keeps the full varint without narrowing
                                            // to Int; a negative value is rejected once the
                                            // message ends.
                                            7 -> counter = account.readVarint()
                                            else -> account.skipField(accountType)
                                        }
                                    }
                                    // Secret and a non-blank name are mandatory, while the issuer
                                    // may stay empty.
                                    require(secret.isNotEmpty() && name.isNotBlank()) { "Повреждённая запись переноса" }
                                    require(counter >= 0) { "Отрицательный HOTP counter в записи переноса" }
                                    // Each entry gets a fresh random id, so importing the same
                                    // link twice yields distinct accounts; period takes the
                                    // OtpAccount default, and validation runs before the account
                                    // is added.
                                    add(OtpAccount(UUID.randomUUID().toString(), issuer, name, secret, type, algorithm, digits, counter = counter).also { OtpValidator.requireOtpAccount(it) })
                                } else reader.skipField(type)
                            }
                        }.also { require(it.isNotEmpty()) { "Ссылка переноса не содержит аккаунтов" } }
                    }
                } else {
                    require(link.length <= 16384) { "Ссылка OTP слишком большая" }
                    val uri = Uri.parse(link.trim())
                    require(uri.scheme.equals("otpauth", ignoreCase = true)) { "Ожидалась ссылка otpauth://" }
                    val type = when (uri.host?.lowercase()) {
                        "totp" -> OtpType.TOTP
                        "hotp" -> OtpType.HOTP
                        else -> error("Поддерживаются только TOTP и HOTP")
                    }
                    // The label is the percent-decoded path without its leading slash, so
                    // /Mail%3Abob becomes Mail:bob.
                    val label = Uri.decode(uri.encodedPath?.removePrefix("/").orEmpty())
                    require(label.isNotBlank()) { "В ссылке отсутствует имя аккаунта" }
                    // Issuer is the text before the first colon and the name the text after the
                    // last: Mail:bob gives Mail and bob, a:b:c gives a and c, and a label with no
                    // colon gives an empty issuer and the whole label as name.
                    val labelIssuer = label.substringBefore(':', "").trim()
                    val accountName = label.substringAfterLast(':').trim()
                    // A non-blank issuer parameter wins over the label prefix.
                    val issuer = uri.getQueryParameter("issuer")?.trim().orEmpty().ifBlank { labelIssuer }
                    val secret = Base32Codec.decode(uri.getQueryParameter("secret") ?: error("В ссылке отсутствует secret"))
                    // The upper-cased name must match a HashAlgorithm constant, with SHA1 when
                    // absent; an unknown name becomes a generic error.
                    val algorithm = runCatching { HashAlgorithm.valueOf(uri.getQueryParameter("algorithm")?.uppercase() ?: "SHA1") }
                        .getOrElse { error("Неподдерживаемый алгоритм") }
                    // An absent digits parameter defaults to 6, but a present non-numeric one is
                    // an error.
                    val digits = uri.getQueryParameter("digits")?.let { it.toIntOrNull() ?: error("Некорректное число digits") } ?: 6
                    require(digits == 6 || digits == 8) { "Поддерживается 6 или 8 цифр" }
                    val period = uri.getQueryParameter("period")?.let { it.toIntOrNull() ?: error("Некорректный period") } ?: 30
                    require(period in 1..300) { "Период должен быть от 1 до 300 секунд" }
                    val counter = uri.getQueryParameter("counter")?.let { it.toLongOrNull() ?: error("Некорректный counter") } ?: 0L
                    // HOTP links must carry an explicit counter, even counter=0, while TOTP links
                    // may omit it and get 0.
                    require(type == OtpType.TOTP || uri.getQueryParameter("counter") != null) { "Для HOTP нужен counter" }
                    require(counter >= 0) { "Counter не может быть отрицательным" }
                    listOf(
                        OtpAccount(
                            id = UUID.randomUUID().toString(),
                            issuer = issuer,
                            accountName = accountName,
                            secret = secret,
                            type = type,
                            algorithm = algorithm,
                            digits = digits,
                            period = period,
                            counter = counter,
                        ).also(OtpValidator::requireOtpAccount),
                    )
                }
            }
            // Link imports open the preview with merge false, whereas backup imports pass merge
            // true.
            viewModel.showImportPreview(accounts, merge = false)
        }
    }
}
