package com.jalvora.quiniela.domain.model

/**
 * Represents a Quiniela within the Sorteo.
 */
data class Quiniela(
    val id: String,
    val pronosticos: List<String>,
    val nombre: String,
    val whatsapp: String,
    val precio: Int,
    val fecha: String,
    val expiracion: String,
    val estado: QuinielaEstado,
    val sorteoId: Int?
) {
    /**
     * Share of the ten picks made, from 0 to 1.
     */
    val progreso: Float get() = pronosticos.count { it.isNotBlank() } / 10f
}
