/*
 * Winner name, or several tied names joined by commas, and prize share.
 */
package com.jalvora.quiniela.domain.model

data class Ganador(
    val nombre: String,
    val monto: Double
)
