/*
 * Holds one mission as a serializable record: posting details such as title, reward and slot count
 * are read-only, while progress fields such as filled slots, status, check-in and check-out times,
 * Pix QR code data, overtime and rating can change in place.
 */
package com.example.superempreendedor

import java.io.Serializable

/**
 * Defaults let a mission be built from posting details alone: tolerance 15 minutes, 8.0 work
 * hours, overtime status NONE, empty texts; since mutable fields are constructor properties,
 * equals and hashCode change when they do.
 */
data class Mission(
    val id: String,
    val title: String,
    val companyName: String,    val companyLogo: String? = null,
    val date: String,
    val timeRange: String,
    val reward: Double,
    val slotsCount: Int,
    var filledSlotsCount: Int,
    val location: String,
    val requirements: String,
    val uniform: String,
    var status: MissionStatus,
    var checkInTime: String? = null,
    var checkOutTime: String? = null,
    var ratingByCompany: Float? = null,
    val materials: String = "",
    var pixQrCodeText: String = "",
    var pixQrCodeUrl: String = "",
    var pixTxid: String = "",
    var startToleranceMin: Int = 15,
    var checkoutPin: String = "",
    var targetProfession: String = "Qualquer Profissional",
    var requiresCertification: Boolean = false,
    var certificationName: String = "",
    var handshakeInitiatedBy: String = "",
    var handshakeExpiresAt: String? = null,
    var workDurationHours: Double = 8.0,
    var overtimeHours: Double = 0.0,
    var overtimeStatus: String = "NONE",
    var overtimeReward: Double = 0.0,
    var ratingTags: String = "",
    var receiptHash: String = "",
    /** Id of the professional who accepted the mission; empty until then. */
    var professionalId: String = ""
) : Serializable
