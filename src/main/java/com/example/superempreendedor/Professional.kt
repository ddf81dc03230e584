/*
 * Holds one freelancer's profile, ratings, wallet, bank details and subscription and lock fields
 * as one mutable record that can be passed through Java serialization.
 */
package com.example.superempreendedor

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every constructor property, so two instances with
 * the same id but any other differing field compare unequal. The properties after walletBalance
 * have defaults, so callers may pass only the first twelve.
 */
data class Professional(
    val id: String,
    var name: String,
    var rating: Float,
    var completedMissionsCount: Int,
    var punctuality: Int,
    var completion: Int,
    var isCertified: Boolean,
    var phone: String,
    var city: String,
    var neighborhood: String,
    var categories: List<String>,
    var walletBalance: Double,
    var address: String = "",
    var experiences: String = "",
    var profilePhoto: String = "",
    var email: String = "",
    var skills: String = "",
    var availability: String = "",
    var bankName: String = "",
    var bankAgency: String = "",
    var bankAccount: String = "",
    var pixKey: String = "",
    var isSubscriber: Boolean = false,
    var subscriberUntil: String? = null,
    var consecutiveCompletions: Int = 0,
    var cancellationLockUntil: String? = null,
    var coursesInfo: String = "", // Courses and local training detailed by freelancer
    var practicalSkills: String = "", // Practical abilities or hands-on skillsets
    var certifiedProfessionsDeclared: String = "", // Professions certified/licensed
    var preferredZones: String = "", // Work location preferences/regions
    var uniformSize: String = "",
    var hasMei: Boolean = false
) : Serializable
