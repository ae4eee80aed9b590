package com.jalvora.quiniela.data.repository

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * Parsea el campo "pronosticos", que puede venir en varios formatos:
 * - Array JSON directo:  ["L","E","V",...]
 * - String serializado:  "[\"L\",\"E\",\"V\",...]"
 * - JsonArray nativo:    JsonArray con elementos JsonPrimitive
 */
private fun parsePronosticos(gson: Gson, jsonElement: JsonElement?): List<String> {
    // Null input returns an empty list.
    if (jsonElement == null) return emptyList()

    return try {
        // Intentar parsear directamente como array de strings
        gson.fromJson(jsonElement, Array<String>::class.java)?.toList() ?: emptyList()
    } catch (e: Exception) {
        // Fallback for a JSON array serialized inside a string, which the first fromJson rejects.
        try {
            // Si es un string que contiene JSON, parsear el contenido
            val str = if (jsonElement.isJsonPrimitive) jsonElement.asString else ""
            // A primitive not starting with "[" returns an empty list.
            if (str.startsWith("[")) {
                gson.fromJson(str, Array<String>::class.java)?.toList() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e2: Exception) {
            // Any parse failure here also returns an empty list instead of throwing.
            emptyList()
        }
    }
}
