package com.example.superempreendedor

import java.io.Serializable

/**
 * A contracting company. Only id and name are required; a company made at registration has no
 * logo, Pix key or contact data yet.
 */
data class Company(
    val id: String,
    val name: String,
    val logoUrl: String? = null,
    val pixKey: String = "",
    val address: String = "",
    val email: String = "",
    val phone: String = ""
) : Serializable {
    companion object {
        /** A contracting account's company: same id, with the account's saved name, logo, Pix key and contacts. */
        fun of(account: Professional) =
            Company(account.id, account.name, account.profilePhoto, account.pixKey, account.address, account.email, account.phone)
    }
}
