/*
 * Match number, team names, and optional date and hour strings.
 */
package com.jalvora.quiniela.domain.model

data class Partido(
    val numero: Int,
    val local: String,
    val visitante: String,
    val fecha: String?,
    val hora: String?
)
