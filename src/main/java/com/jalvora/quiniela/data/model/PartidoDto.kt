/*
 * Holds one match as Gson reads it from JSON, with the date and time kept as raw strings and not
 * parsed.
 */
package com.jalvora.quiniela.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaulted, so a key missing from the JSON is read as null and
 * does not fail.
 */
data class PartidoDto(
    val id: Int? = null,
    @SerializedName("sorteoo_id")
    val sorteoo_id: Int? = null,
    @SerializedName("partido_num")
    val partido_num: Int? = null,
    @SerializedName("local")
    val local: String? = null,
    @SerializedName("visitante")
    val visitante: String? = null,
    @SerializedName("fecha")
    val fecha: String? = null,
    @SerializedName("hora")
    val hora: String? = null
)
