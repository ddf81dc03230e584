/*
 * Serializable data holder for one support ticket, including an optional admin reply.
 */
package com.example.superempreendedor

import java.io.Serializable

data class SupportTicket(val id: Int, val userId: Int, val subject: String, val category: String, val message: String, val status: String, val adminReply: String?, val createdAt: String) : Serializable
