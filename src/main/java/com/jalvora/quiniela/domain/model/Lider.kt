/*
 * Name and hit count of one quiniela tied for the lead.
 */
package com.jalvora.quiniela.domain.model

data class Lider(
    val nombre: String,
    val aciertos: Int
)
