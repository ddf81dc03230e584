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
) : Serializable
