package ru.melvadex.authenticator.data

import app.otp2.OtpAccount

/** The readable active accounts, and a problem for each stored row that could not be read. */
data class AccountSnapshot(val accounts: List<OtpAccount>, val problems: List<AccountProblem>)

/** A stored account that can't be read: its plain columns and why. */
data class AccountProblem(val id: String, val issuer: String, val name: String, val message: String)
