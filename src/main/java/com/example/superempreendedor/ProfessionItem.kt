/*
 * Serializable record of one profession; certificationName may be null and activeUsersCount
 * defaults to 0.
 */
package com.example.superempreendedor

import java.io.Serializable

data class ProfessionItem(
    val id: Int,
    val name: String,
    val normalizedName: String,
    val requiresCertification: Boolean,
    val certificationName: String?,
    val activeUsersCount: Int = 0
) : Serializable
