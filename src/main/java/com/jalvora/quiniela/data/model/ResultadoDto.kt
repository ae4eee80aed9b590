/*
 * Holds the outcome of one match as a result string plus the goals for each side.
 */
package com.jalvora.quiniela.data.model

import com.google.gson.annotations.SerializedName

/**
 * It uses the same sorteoo_id and partido_num keys as PartidoDto, and all its fields default to
 * null.
 */
data class ResultadoDto(
    val id: Int? = null,
    @SerializedName("sorteoo_id")
    val sorteoo_id: Int? = null,
    @SerializedName("partido_num")
    val partido_num: Int? = null,
    @SerializedName("resultado")
    val resultado: String? = null,
    @SerializedName("goles_local")
    val goles_local: Int? = null,
    @SerializedName("goles_visitante")
    val goles_visitante: Int? = null
)
