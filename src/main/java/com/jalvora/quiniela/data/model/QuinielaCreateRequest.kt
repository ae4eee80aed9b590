/*
 * Request body that Gson writes as JSON when a quiniela is created, with the picks already
 * flattened to a single string.
 */
package com.jalvora.quiniela.data.model

import com.google.gson.annotations.SerializedName

/**
 * A new quiniela is sent with precio 30 and estado "pendiente" unless the caller passes other
 * values. Under Gson's default settings, a null sorteoo_id is left out of the JSON.
 */
data class QuinielaCreateRequest(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("pronosticos")
    val pronosticos: String,
    
    @SerializedName("nombre")
    val nombre: String,
    
    @SerializedName("whatsapp")
    val whatsapp: String,
    
    @SerializedName("precio")
    val precio: Int = 30,
    
    @SerializedName("fecha")
    val fecha: String,
    
    @SerializedName("expiracion")
    val expiracion: String,
    
    @SerializedName("estado")
    val estado: String = "pendiente",
    
    @SerializedName("sorteoo_id")
    val sorteoo_id: Int? = null
)
