/*
 * Keeps one in-progress quiniela (predictions, name, WhatsApp) as three string entries in a
 * preferences DataStore, written together and cleared together, and read back as three separate
 * flows that emit null when their key is absent.
 */
package com.jalvora.quiniela.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    companion object {
        private val KEY_PRONOSTICOS = stringPreferencesKey("pronosticos_en_progreso")
        private val KEY_NOMBRE = stringPreferencesKey("nombre_en_progreso")
        private val KEY_WHATSAPP = stringPreferencesKey("whatsapp_en_progreso")
    }

    val quinielaEnProgreso: Flow<String?>
        get() = dataStore.data.map { it[KEY_PRONOSTICOS] }

    /**
     * All three keys are set in one edit transaction, so readers never pair predictions from one
     * save with contact data from another.
     */
    suspend fun saveQuinielaEnProgreso(pronosticos: String, nombre: String, whatsapp: String) {
        dataStore.edit {
            it[KEY_PRONOSTICOS] = pronosticos
            it[KEY_NOMBRE] = nombre
            it[KEY_WHATSAPP] = whatsapp
        }
    }

    /**
     * Removing the keys, rather than storing empty strings, makes every flow here emit null
     * afterwards.
     */
    suspend fun clearQuinielaEnProgreso() {
        dataStore.edit {
            it.remove(KEY_PRONOSTICOS)
            it.remove(KEY_NOMBRE)
            it.remove(KEY_WHATSAPP)
        }
    }

    /**
     * Each getter maps the whole preferences snapshot without filtering duplicates, so it can
     * re-emit an unchanged value whenever another key is edited.
     */
    val nombreEnProgreso: Flow<String?> get() = dataStore.data.map { it[KEY_NOMBRE] }
    val whatsappEnProgreso: Flow<String?> get() = dataStore.data.map { it[KEY_WHATSAPP] }
}
