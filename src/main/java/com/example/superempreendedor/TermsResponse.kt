/*
 * Serializable terms payload: version, hash and content text.
 */
package com.example.superempreendedor

import java.io.Serializable

data class TermsResponse(
    val version: String,
    val hash: String,
    val content: String
) : Serializable
