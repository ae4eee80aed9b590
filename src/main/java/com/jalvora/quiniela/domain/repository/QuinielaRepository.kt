/*
 * Declares the data-access contract that the use cases delegate to. Queries and the final save are
 * suspend calls that return a Resource wrapper, and most are keyed by an Int sorteoId. A single
 * in-progress draft is handled separately: it is written with saveQuinielaEnProgreso, observed as
 * a Flow of nullable String and removed with clearQuinielaEnProgreso.
 */
package com.jalvora.quiniela.domain.repository

import com.jalvora.quiniela.domain.model.AcumuladoInfo
import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Lider
import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.model.Sorteo
import kotlinx.coroutines.flow.Flow

interface QuinielaRepository {
    suspend fun getSorteoActivo(): Resource<Sorteo>
    suspend fun getSorteoCerrado(): Resource<Sorteo>
    suspend fun getPartidos(sorteoId: Int): Resource<List<Partido>>
    suspend fun saveQuiniela(
        id: String,
        pronosticos: List<String>,
        nombre: String,
        whatsapp: String,
        sorteoId: Int?
    ): Resource<Quiniela>
    suspend fun getQuinielaPorId(id: String): Resource<Quiniela>
    /**
     * sorteoId defaults to null, so a phone lookup can leave it out.
     */
    suspend fun getQuinielasPorTelefono(telefono: String, sorteoId: Int? = null): Resource<List<Quiniela>>
    suspend fun getResultados(sorteoId: Int): Resource<List<Resultado>>
    /**
     * The Ganador inside the Resource is nullable, so a result can carry no value.
     */
    suspend fun getGanador(sorteoId: Int): Resource<Ganador?>
    suspend fun getAcumulado(sorteoId: Int?): Resource<AcumuladoInfo>
    suspend fun getQuinielasConfirmadas(sorteoId: Int?): Resource<List<Quiniela>>
    suspend fun getLideresActuales(sorteoId: Int): Resource<List<Lider>>

    /**
     * Picks may be null here, unlike saveQuiniela's List<String>, so an unfinished entry can be
     * kept.
     */
    suspend fun saveQuinielaEnProgreso(pronosticos: List<String?>, nombre: String, whatsapp: String)
    fun getQuinielaEnProgreso(): Flow<String?>
    suspend fun clearQuinielaEnProgreso()
}
