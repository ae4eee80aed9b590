/*
 * Read-side model of a stored quiniela, with the same JSON keys as QuinielaCreateRequest.
 */
package com.jalvora.quiniela.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Here pronosticos is a JsonElement, not a String, so it keeps whatever JSON shape the server
 * returns. Because every field is nullable, callers must handle missing data.
 */
data class QuinielaDto(
    val id: String? = null,
    
    @SerializedName("pronosticos")
    val pronosticos: JsonElement? = null,
    
    @SerializedName("nombre")
    val nombre: String? = null,
    
    @SerializedName("whatsapp")
    val whatsapp: String? = null,
    
    @SerializedName("precio")
    val precio: Int? = null,
    
    @SerializedName("fecha")
    val fecha: String? = null,
    
    @SerializedName("expiracion")
    val expiracion: String? = null,
    
    @SerializedName("estado")
    val estado: String? = null,
    
    @SerializedName("sorteoo_id")
    val sorteoo_id: Int? = null
)
