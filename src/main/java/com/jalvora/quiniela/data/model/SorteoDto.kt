/*
 * Gson-mapped draw row; every field is nullable, and the repository supplies defaults when mapping
 * it to Sorteo.
 */
package com.jalvora.quiniela.data.model

import com.google.gson.annotations.SerializedName

data class SorteoDto(
    val id: Int? = null,
    @SerializedName("numero")
    val numero: Int? = null,
    @SerializedName("nombre")
    val nombre: String? = null,
    @SerializedName("estado")
    val estado: String? = null,
    @SerializedName("registros_abiertos")
    val registros_abiertos: Boolean? = null
)
