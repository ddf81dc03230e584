/*
 * Serializable course record whose only mutable field is isCompleted; by default a course is free,
 * of type "livre" and category "Geral", with grantsSuperAtivaSeal true.
 */
package com.example.superempreendedor

import java.io.Serializable

data class Course(
    val id: String,
    val name: String,
    val durationHours: Int,
    val description: String,
    val type: String = "livre",
    var isCompleted: Boolean = false,
    val price: Double = 0.0, // Preço do curso
    val category: String = "Geral", // Categoria do curso
    val grantsSuperAtivaSeal: Boolean = true
) : Serializable
