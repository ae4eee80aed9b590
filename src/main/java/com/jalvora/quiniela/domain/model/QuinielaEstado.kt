/*
 * Defines the statuses a Quiniela can have and turns stored text into one of them.
 */
package com.jalvora.quiniela.domain.model

/**
 * Represents the status of a Quiniela.
 */
enum class QuinielaEstado {
    PENDIENTE,
    CONFIRMADO,
    CANCELADO;

    companion object {
        /**
         * Matching ignores case, so "Confirmado" gives CONFIRMADO; null or unknown text gives
         * PENDIENTE instead of throwing.
         */
        fun fromString(value: String?): QuinielaEstado = when (value?.lowercase()) {
            "pendiente" -> PENDIENTE
            "confirmado" -> CONFIRMADO
            "cancelado" -> CANCELADO
            else -> PENDIENTE
        }
    }
}
