package com.example.superempreendedor

import java.io.Serializable

/**
 * MeritTag representa um rótulo de mérito que pode ser selecionado.
 */
data class MeritTag(
    val label: String,
    var isSelected: Boolean = false
) : Serializable
