/*
 * Immutable, Serializable record of a company's course bundle; maxEnrollments defaults to 5 and
 * status to "active" when omitted.
 */
package com.example.superempreendedor

import java.io.Serializable

data class CorporateCoursePackage(
    val id: Int,
    val companyId: Int,
    val packageName: String,
    val courseIds: List<Int>,
    val maxEnrollments: Int = 5,
    val price: Double,
    val status: String = "active"
) : Serializable
