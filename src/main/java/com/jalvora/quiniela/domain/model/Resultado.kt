package com.jalvora.quiniela.domain.model

/**
 * Represents the result of a football match within a quiniela.
 */
data class Resultado(
    val numero: Int,
    val resultado: String?,
    val golesLocal: Int?,
    val golesVisitante: Int?
)
