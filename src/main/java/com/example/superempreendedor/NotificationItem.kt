/*
 * Serializable record of one user notification; isRead is its only mutable field, set to true
 * locally once all notifications are marked read.
 */
package com.example.superempreendedor

import java.io.Serializable

data class NotificationItem(
    val id: Int,
    val userId: Int,
    val title: String,
    val message: String,
    val type: String, // "SUPPORT", "LGPD_ALERT", "OVERTIME", "CHECKOUT", "CHECKIN"
    var isRead: Boolean,
    val createdAt: String
) : Serializable
