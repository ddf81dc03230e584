/*
 * Immutable, Serializable record of one favorited company; its categories and preferred zones are
 * each held as a single string.
 */
package com.example.superempreendedor

import java.io.Serializable

data class CompanyFavorite(
    val id: Int,
    val name: String,
    val rating: Float,
    val completedMissions: Int,
    val categories: String,
    val preferredZones: String,
    val hasMei: Boolean,
    val favoritedAt: String
) : Serializable
