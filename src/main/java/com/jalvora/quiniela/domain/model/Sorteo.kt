package com.jalvora.quiniela.domain.model

/**
 * Represents a Sweepstake (Sorteo) in the Quiniela system.
 */
data class Sorteo(
    val id: Int,
    val numero: Int,
    val nombre: String?,
    val estado: String,
    val registrosAbiertos: Boolean
)
