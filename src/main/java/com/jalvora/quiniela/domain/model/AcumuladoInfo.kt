/*
 * Count of confirmed quinielas and the pot amount, as computed by getAcumulado.
 */
package com.jalvora.quiniela.domain.model

data class AcumuladoInfo(
    val participantes: Int,
    val monto: Double
)
