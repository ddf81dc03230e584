package com.example.superempreendedor

import java.io.Serializable

/**
 * Receipt of a completed mission as the backend computes it; amounts are shown as given.
 */
data class MissionReceipt(
    val receiptCode: String,
    val receiptHash: String,
    val missionId: String,
    val missionTitle: String,
    val targetProfession: String,
    val date: String,
    val timeRange: String,
    val checkInTime: String,
    val checkOutTime: String,
    val workDurationHours: Double,
    val overtimeHours: Double,
    val totalReward: Double,
    val netPayout: Double,
    val appFee: Double,
    val ratingByCompany: Float?,
    val ratingTags: String,
    val contractorName: String,
    val contractorDocument: String,
    val professionalName: String,
    val professionalDocument: String,
    val professionalHasMei: Boolean,
    val legalDeclaration: String
) : Serializable
