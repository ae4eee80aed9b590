/*
 * Declares the Retrofit calls the app makes against the Supabase tables: reads of sorteos,
 * partidos, resultados and quinielas, and one insert of a quiniela. Each returns Response, so an
 * HTTP error status comes back as a value the caller must check, while network failures still
 * throw from the suspend call.
 */
package com.jalvora.quiniela.data.api

import com.jalvora.quiniela.data.model.PartidoDto
import com.jalvora.quiniela.data.model.QuinielaCreateRequest
import com.jalvora.quiniela.data.model.QuinielaDto
import com.jalvora.quiniela.data.model.ResultadoDto
import com.jalvora.quiniela.data.model.SorteoDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Supabase REST (PostgREST) tables. Filters take the operator with the value ("eq.5"); a null
 * parameter is left out of the query.
 */
interface SupabaseApi {
    /**
     * order takes PostgREST's column.direction form, such as "column.desc", and limit caps the row
     * count; with every argument null all sorteos come back.
     */
    @GET("sorteos")
    suspend fun getSorteos(
        @Query("estado") estado: String? = null,
        @Query("order") order: String? = null,
        @Query("limit") limit: Int? = null
    ): Response<List<SorteoDto>>

    @GET("partidos")
    suspend fun getPartidos(
        @Query("sorteoo_id") sorteoId: String,
        @Query("order") order: String? = null
    ): Response<List<PartidoDto>>

    @GET("resultados")
    suspend fun getResultados(
        @Query("sorteoo_id") sorteoId: String,
        @Query("order") order: String? = null
    ): Response<List<ResultadoDto>>

    /**
     * Every filter is optional; even filtering by id alone yields a list, normally of zero or one
     * row.
     */
    @GET("quinielas")
    suspend fun getQuinielas(
        @Query("id") id: String? = null,
        @Query("sorteoo_id") sorteoId: String? = null,
        @Query("estado") estado: String? = null,
        @Query("whatsapp") whatsapp: String? = null
    ): Response<List<QuinielaDto>>

    /**
     * Supabase answers an insert with an empty body unless asked to return the stored row.
     */
    @Headers("Prefer: return=representation")
    @POST("quinielas")
    suspend fun createQuiniela(@Body request: QuinielaCreateRequest): Response<List<QuinielaDto>>
}
