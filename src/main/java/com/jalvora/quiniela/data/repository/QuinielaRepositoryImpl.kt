/*
 * Reads draws, matches, results and quinielas from the Supabase REST API and maps them into domain
 * models. It also saves new quinielas and keeps a local draft. Every network method has the same
 * shape: call the API with PostgREST-style filter strings, map the body on success, turn a
 * non-success response into Resource.Error with its code and error body, and turn a thrown
 * exception into Resource.Error. parsePronosticos is shared by every quiniela mapping. The leader
 * and winner calculations score each quiniela by comparing its predictions with results by
 * position. The draft lives in LocalStorage, and saveQuiniela clears it only after the server
 * returns the created row.
 */
package com.jalvora.quiniela.data.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.jalvora.quiniela.data.api.SupabaseClient
import com.jalvora.quiniela.data.local.LocalStorage
import com.jalvora.quiniela.data.model.QuinielaCreateRequest
import com.jalvora.quiniela.domain.model.AcumuladoInfo
import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Lider
import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.QuinielaEstado
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.model.Sorteo
import com.jalvora.quiniela.domain.repository.QuinielaRepository
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Parsea el campo "pronosticos", que puede venir en varios formatos:
 * - Array JSON directo:  ["L","E","V",...]
 * - String serializado:  "[\"L\",\"E\",\"V\",...]"
 * - JsonArray nativo:    JsonArray con elementos JsonPrimitive
 */
private fun parsePronosticos(gson: Gson, jsonElement: JsonElement?): List<String> {
    // A missing field yields an empty list, so a quiniela with no stored predictions is mapped
    // without predictions and scores zero hits.
    if (jsonElement == null) return emptyList()

    // The first attempt succeeds when the element is already a JSON array. When it is a string
    // primitive, Gson throws here because it expects an array, and control passes to the fallback
    // below.
    return try {
        // Intentar parsear directamente como array de strings
        gson.fromJson(jsonElement, Array<String>::class.java)?.toList() ?: emptyList()
    } catch (e: Exception) {
        try {
            // Si es un string que contiene JSON, parsear el contenido
            val str = if (jsonElement.isJsonPrimitive) jsonElement.asString else ""
            // Only a string whose very first character is '[' is parsed again. For example, the
            // primitive "[\"L\",\"E\"]" becomes ["L","E"], while leading whitespace or any other
            // text gives an empty list. saveQuiniela sends pronosticos in this string form.
            if (str.startsWith("[")) {
                gson.fromJson(str, Array<String>::class.java)?.toList() ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e2: Exception) {
            // Malformed JSON inside the string is swallowed, so bad data never fails the whole
            // request; the quiniela is simply mapped with no predictions.
            emptyList()
        }
    }
}

/**
 * Singleton implementation of QuinielaRepository. Its only constructor dependency is LocalStorage,
 * which it uses only for the in-progress draft.
 */
@Singleton
class QuinielaRepositoryImpl @Inject constructor(
    private val localStorage: LocalStorage
) : QuinielaRepository {

    /**
     * The API client is taken from SupabaseClient when the repository is created rather than
     * passed to the constructor, so injection cannot replace it.
     */
    private val api = SupabaseClient.api
    /**
     * One Gson instance serves both reading predictions and writing them, for server requests as
     * well as the local draft.
     */
    private val gson = Gson()

    companion object {
        // Price per quiniela. It is used when a row has no precio, for every new quiniela, and in
        // both pot formulas.
        private const val PRECIO_QUINIELA = 30
        // Share of collected money that goes into the pot: 10 confirmed quinielas give 10 × 30 ×
        // 0.90 = 270.0.
        private const val PORCENTAJE_ACUMULADO = 0.90
    }

    /**
     * No order is sent, so the first of at most one row the server returns is taken as the active
     * draw. A row without an id counts as no active draw, and null numero, estado and
     * registros_abiertos default to 0, "activa" and true.
     */
    override suspend fun getSorteoActivo(): Resource<Sorteo> {
        return try {
            val response = api.getSorteos(estado = "eq.activa", limit = 1)
            if (response.isSuccessful) {
                val sorteoDto = response.body()?.firstOrNull()
                if (sorteoDto != null && sorteoDto.id != null) {
                    Resource.Success(
                        Sorteo(
                            id = sorteoDto.id,
                            numero = sorteoDto.numero ?: 0,
                            nombre = sorteoDto.nombre,
                            estado = sorteoDto.estado ?: "activa",
                            registrosAbiertos = sorteoDto.registros_abiertos ?: true
                        )
                    )
                } else {
                    Resource.Error("No hay sorteo activo")
                }
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                // A missing error body is reported as "Sin detalles", so the message always
                // carries the HTTP code.
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call or by mapping become Resource.Error with their
            // message, or a generic text when the message is null.
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    override suspend fun getSorteoCerrado(): Resource<Sorteo> {
        return try {
            // Ordering by numero descending with limit 1 picks the highest-numbered closed draw.
            val response = api.getSorteos(estado = "eq.cerrada", order = "numero.desc", limit = 1)
            if (response.isSuccessful) {
                val sorteoDto = response.body()?.firstOrNull()
                if (sorteoDto != null && sorteoDto.id != null) {
                    // registrosAbiertos is always false here, regardless of registros_abiertos in
                    // the row.
                    Resource.Success(
                        Sorteo(
                            id = sorteoDto.id,
                            numero = sorteoDto.numero ?: 0,
                            nombre = sorteoDto.nombre,
                            estado = sorteoDto.estado ?: "cerrada",
                            registrosAbiertos = false
                        )
                    )
                } else {
                    Resource.Error("No hay sorteo cerrado")
                }
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    override suspend fun getPartidos(sorteoId: Int): Resource<List<Partido>> {
        return try {
            // Matches come back sorted by partido_num. A null partido_num maps to 0 and missing
            // team names map to empty strings, while fecha and hora stay nullable.
            val response = api.getPartidos(sorteoId = "eq.$sorteoId", order = "partido_num")
            if (response.isSuccessful) {
                val partidos = response.body()?.map { dto ->
                    Partido(
                        numero = dto.partido_num ?: 0,
                        local = dto.local ?: "",
                        visitante = dto.visitante ?: "",
                        fecha = dto.fecha,
                        hora = dto.hora
                    )
                } ?: emptyList()
                // A successful response with no body gives an empty list, not an error.
                Resource.Success(partidos)
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    override suspend fun getResultados(sorteoId: Int): Resource<List<Resultado>> {
        return try {
            // Results are ordered by partido_num, the same order getPartidos uses. resultado and
            // both goal fields pass through unchanged, including nulls.
            val response = api.getResultados(sorteoId = "eq.$sorteoId", order = "partido_num")
            if (response.isSuccessful) {
                val resultados = response.body()?.map { dto ->
                    Resultado(
                        numero = dto.partido_num ?: 0,
                        resultado = dto.resultado,
                        golesLocal = dto.goles_local,
                        golesVisitante = dto.goles_visitante
                    )
                } ?: emptyList()
                Resource.Success(resultados)
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * With a null sorteoId only the estado filter is sent, so confirmed quinielas from every draw
     * are returned.
     */
    override suspend fun getQuinielasConfirmadas(sorteoId: Int?): Resource<List<Quiniela>> {
        return try {
            val estadoFilter = "eq.confirmado"
            val response = if (sorteoId != null) {
                api.getQuinielas(sorteoId = "eq.$sorteoId", estado = estadoFilter)
            } else {
                api.getQuinielas(estado = estadoFilter)
            }

            if (response.isSuccessful) {
                // Rows without an id are dropped instead of failing the list. Other missing fields
                // fall back to empty strings and PRECIO_QUINIELA, and estado is converted by
                // QuinielaEstado.fromString.
                val mappedQuinielas = response.body()?.mapNotNull { dto ->
                    val dtoId = dto.id
                    if (dtoId == null) {
                        null
                    } else {
                        Quiniela(
                            id = dtoId,
                            pronosticos = parsePronosticos(gson, dto.pronosticos),
                            nombre = dto.nombre ?: "",
                            whatsapp = dto.whatsapp ?: "",
                            precio = dto.precio ?: PRECIO_QUINIELA,
                            fecha = dto.fecha ?: "",
                            expiracion = dto.expiracion ?: "",
                            estado = QuinielaEstado.fromString(dto.estado),
                            sorteoId = dto.sorteoo_id
                        )
                    }
                } ?: emptyList()
                Resource.Success(mappedQuinielas)
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * Matches whatsapp exactly against telefono as given, with no estado filter, so quinielas in
     * any estado are returned. A null sorteoId searches all draws.
     */
    override suspend fun getQuinielasPorTelefono(telefono: String, sorteoId: Int?): Resource<List<Quiniela>> {
        return try {
            val response = if (sorteoId != null) {
                api.getQuinielas(sorteoId = "eq.$sorteoId", whatsapp = "eq.$telefono")
            } else {
                api.getQuinielas(whatsapp = "eq.$telefono")
            }

            if (response.isSuccessful) {
                // Uses the same mapping as getQuinielasConfirmadas: rows without an id are
                // skipped.
                val quinielas = response.body()?.mapNotNull { dto ->
                    val dtoId = dto.id
                    if (dtoId == null) {
                        null
                    } else {
                        Quiniela(
                            id = dtoId,
                            pronosticos = parsePronosticos(gson, dto.pronosticos),
                            nombre = dto.nombre ?: "",
                            whatsapp = dto.whatsapp ?: "",
                            precio = dto.precio ?: PRECIO_QUINIELA,
                            fecha = dto.fecha ?: "",
                            expiracion = dto.expiracion ?: "",
                            estado = QuinielaEstado.fromString(dto.estado),
                            sorteoId = dto.sorteoo_id
                        )
                    }
                } ?: emptyList()
                Resource.Success(quinielas)
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    override suspend fun getQuinielaPorId(id: String): Resource<Quiniela> {
        return try {
            // The filter is built from the id string as given. If several rows match, only the
            // first is used; if none match, the result is "Quiniela no encontrada".
            val response = api.getQuinielas(id = "eq.$id")
            if (response.isSuccessful) {
                val dto = response.body()?.firstOrNull()
                if (dto != null && dto.id != null) {
                    Resource.Success(
                        Quiniela(
                            id = dto.id,
                            pronosticos = parsePronosticos(gson, dto.pronosticos),
                            nombre = dto.nombre ?: "",
                            whatsapp = dto.whatsapp ?: "",
                            precio = dto.precio ?: PRECIO_QUINIELA,
                            fecha = dto.fecha ?: "",
                            expiracion = dto.expiracion ?: "",
                            estado = QuinielaEstado.fromString(dto.estado),
                            sorteoId = dto.sorteoo_id
                        )
                    )
                } else {
                    Resource.Error("Quiniela no encontrada")
                }
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * Creates a pending quiniela priced at PRECIO_QUINIELA that expires 24 hours after the current
     * time, and returns the row as the server sends it back.
     */
    override suspend fun saveQuiniela(
        id: String,
        pronosticos: List<String>,
        nombre: String,
        whatsapp: String,
        sorteoId: Int?
    ): Resource<Quiniela> {
        return try {
            // Both timestamps come from the system clock and its default offset, and are formatted
            // as ISO offset date-time strings.
            val now = OffsetDateTime.now()
            val expiracion = now.plusHours(24)
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val fechaStr = now.format(formatter)
            val expiracionStr = expiracion.format(formatter)

            // Predictions are sent as a JSON string rather than a JSON array, which is why
            // parsePronosticos also accepts the string form on the way back.
            val pronosticosJson = gson.toJson(pronosticos)

            val request = QuinielaCreateRequest(
                id = id,
                pronosticos = pronosticosJson,
                nombre = nombre,
                whatsapp = whatsapp,
                precio = PRECIO_QUINIELA,
                fecha = fechaStr,
                expiracion = expiracionStr,
                estado = "pendiente",
                sorteoo_id = sorteoId
            )

            val response = api.createQuiniela(request)

            if (response.isSuccessful) {
                // The response body is a list whose first element is the created row; a missing
                // row or id is treated as a failed insert.
                val quinielaDto = response.body()?.firstOrNull()
                if (quinielaDto != null && quinielaDto.id != null) {
                    // The local draft is cleared only after a confirmed insert, so on any error or
                    // exception the draft survives for another attempt.
                    localStorage.clearQuinielaEnProgreso()
                    Resource.Success(
                        Quiniela(
                            id = quinielaDto.id,
                            pronosticos = parsePronosticos(gson, quinielaDto.pronosticos),
                            nombre = quinielaDto.nombre ?: "",
                            whatsapp = quinielaDto.whatsapp ?: "",
                            precio = quinielaDto.precio ?: PRECIO_QUINIELA,
                            fecha = quinielaDto.fecha ?: "",
                            expiracion = quinielaDto.expiracion ?: "",
                            estado = QuinielaEstado.fromString(quinielaDto.estado),
                            sorteoId = quinielaDto.sorteoo_id
                        )
                    )
                } else {
                    Resource.Error("Error al crear quiniela")
                }
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * Counts every confirmed row, including any without an id, and computes the pot as count ×
     * PRECIO_QUINIELA × PORCENTAJE_ACUMULADO. For example, 12 quinielas give 12 × 30 = 360, and
     * 360 × 0.90 = 324.0. A null sorteoId counts across all draws.
     */
    override suspend fun getAcumulado(sorteoId: Int?): Resource<AcumuladoInfo> {
        return try {
            val estadoFilter = "eq.confirmado"
            val response = if (sorteoId != null) {
                api.getQuinielas(sorteoId = "eq.$sorteoId", estado = estadoFilter)
            } else {
                api.getQuinielas(estado = estadoFilter)
            }

            if (response.isSuccessful) {
                val lista = response.body() ?: emptyList()
                val total = (lista.size * PRECIO_QUINIELA) * PORCENTAJE_ACUMULADO
                Resource.Success(AcumuladoInfo(lista.size, total))
            } else {
                val errorBody = response.errorBody()?.string() ?: "Sin detalles"
                Resource.Error("Error ${response.code()}: $errorBody")
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * Returns every confirmed quiniela tied for the most hits so far. It returns an empty list
     * when no result is set yet or nobody has a hit.
     */
    override suspend fun getLideresActuales(sorteoId: Int): Resource<List<Lider>> {
        return try {
            // Unlike getResultados, this call sends no order, so the list is used in the order the
            // server returns it.
            val resultadosResponse = api.getResultados(sorteoId = "eq.$sorteoId")
            if (!resultadosResponse.isSuccessful) {
                val errorBody = resultadosResponse.errorBody()?.string() ?: "Sin detalles"
                return Resource.Error("Error ${resultadosResponse.code()}: $errorBody")
            }
            val resultados = resultadosResponse.body() ?: emptyList()
            val resultadosConDatos = resultados.filter { it.resultado != null }
            // With no result recorded yet, quinielas are not fetched at all and the leader list is
            // empty.
            if (resultadosConDatos.isEmpty()) {
                return Resource.Success(emptyList())
            }

            val quinielasResponse = api.getQuinielas(sorteoId = "eq.$sorteoId", estado = "eq.confirmado")
            if (!quinielasResponse.isSuccessful) {
                val errorBody = quinielasResponse.errorBody()?.string() ?: "Sin detalles"
                return Resource.Error("Error ${quinielasResponse.code()}: $errorBody")
            }
            val quinielas = quinielasResponse.body() ?: emptyList()

            // Prediction i is compared with resultados[i] from the unfiltered list, so positions
            // line up even while some results are still null. Null results never count, and
            // predictions beyond the number of results are ignored. For example, predictions L,E,V
            // against results L,null,V score 2.
            val lideresConAciertos = quinielas.mapNotNull { dto ->
                val pronosticosList = parsePronosticos(gson, dto.pronosticos)
                var aciertos = 0
                pronosticosList.forEachIndexed { index, pronostico ->
                    if (index < resultados.size) {
                        val resultado = resultados[index]
                        if (resultado.resultado != null && pronostico == resultado.resultado) {
                            aciertos++
                        }
                    }
                }
                // Quinielas with zero hits are dropped here, and a null nombre is shown as
                // "Anónimo".
                if (aciertos > 0) {
                    Lider(
                        nombre = dto.nombre ?: "Anónimo",
                        aciertos = aciertos
                    )
                } else null
            }

            // Filter to only aciertos > 0 and find max
            val validLideres = lideresConAciertos.filter { it.aciertos > 0 }
            if (validLideres.isEmpty()) {
                Resource.Success(emptyList())
            } else {
                // All quinielas sharing the top score are returned: scores 7, 7 and 5 give the two
                // with 7.
                val maxAciertos = validLideres.maxOf { it.aciertos }
                val lideres = validLideres.filter { it.aciertos == maxAciertos }
                Resource.Success(lideres)
            }
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * Returns null when the draw has fewer than 10 results set, when either request is
     * unsuccessful, or when no named quiniela has a hit. Otherwise it names every top scorer and
     * splits the pot evenly among them. Only thrown exceptions give Resource.Error.
     */
    override suspend fun getGanador(sorteoId: Int): Resource<Ganador?> {
        return try {
            // First check if sorteo has results
            val resultadosResponse = api.getResultados(sorteoId = "eq.$sorteoId")
            if (!resultadosResponse.isSuccessful) {
                // An unsuccessful response here is reported as "no winner yet", not as an error.
                return Resource.Success(null)
            }
            val resultados = resultadosResponse.body() ?: emptyList()
            val resultadosCompletos = resultados.filter { it.resultado != null }
            // Ten filled results are needed before a winner is computed; with 9 the method still
            // returns null.
            if (resultadosCompletos.size < 10) {
                return Resource.Success(null)
            }

            // Get confirmed quinielas for this sorteo
            val quinielasResponse = api.getQuinielas(sorteoId = "eq.$sorteoId", estado = "eq.confirmado")
            if (!quinielasResponse.isSuccessful) {
                return Resource.Success(null)
            }
            val quinielas = quinielasResponse.body() ?: emptyList()

            // Calculate hits for each quiniela
            val aciertosPorQuiniela = quinielas.mapNotNull { dto ->
                val pronosticosList = parsePronosticos(gson, dto.pronosticos)
                var aciertos = 0
                // Scoring works position by position, exactly as in getLideresActuales.
                pronosticosList.forEachIndexed { index, pronostico ->
                    if (index < resultados.size) {
                        val resultado = resultados[index]
                        if (resultado.resultado != null && pronostico == resultado.resultado) {
                            aciertos++
                        }
                    }
                }
                // A quiniela without a nombre is left out of the ranking, although it still counts
                // toward totalParticipantes below. A named quiniela with zero hits stays in the
                // list.
                Pair(dto.nombre ?: return@mapNotNull null, aciertos)
            }

            // Find winner (most hits)
            val maxAciertos = aciertosPorQuiniela.maxOfOrNull { it.second } ?: 0
            // When there are no named quinielas or every score is 0, no winner is declared.
            if (maxAciertos == 0) {
                return Resource.Success(null)
            }

            val ganadores = aciertosPorQuiniela.filter { it.second == maxAciertos }
            
            // Calculate prize
            val totalParticipantes = quinielas.size
            // The pot counts all confirmed rows for the draw, the same count getAcumulado uses for
            // that sorteoId.
            val totalPozo = (totalParticipantes * PRECIO_QUINIELA) * PORCENTAJE_ACUMULADO

            // Tied winners share the pot. With 20 participants the pot is 20 × 30 × 0.90 = 540.0,
            // and two top scorers get 270.0 each, under one nombre made of both names joined by ",
            // ".
            Resource.Success(
                Ganador(
                    nombre = ganadores.map { it.first }.joinToString(", "),
                    monto = totalPozo / ganadores.size
                )
            )
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Error desconocido")
        }
    }

    /**
     * Returns LocalStorage's draft Flow unchanged; the repository does not parse the stored
     * string.
     */
    override fun getQuinielaEnProgreso(): Flow<String?> {
        return localStorage.quinielaEnProgreso
    }

    override suspend fun saveQuinielaEnProgreso(
        pronosticos: List<String?>,
        nombre: String,
        whatsapp: String
    ) {
        // The list may hold nulls for unanswered matches. Gson writes them as JSON null, so each
        // prediction keeps its position in the stored string.
        val json = gson.toJson(pronosticos)
        localStorage.saveQuinielaEnProgreso(json, nombre, whatsapp)
    }

    override suspend fun clearQuinielaEnProgreso() {
        // Clears the draft on request; saveQuiniela also clears it after a successful insert.
        localStorage.clearQuinielaEnProgreso()
    }
}
