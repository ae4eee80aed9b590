/*
 * Checks QuinielaRepository's rules directly, without screens. It covers which sorteo counts as
 * active or as the latest closed one, the leaders, the winner and the pool sums, both stored forms
 * of pronosticos, the error messages, and the draft kept in DataStore. setUp reloads the seed
 * before each test, and a test may swap the tables mid-test with SupabaseStub.load, because the
 * next repository call sees the new rows. The data helper casts to Resource.Success, so an
 * unexpected Error fails with a ClassCastException.
 */
package com.jalvora.quiniela.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalvora.quiniela.di.AppModule
import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Lider
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository
import com.jalvora.quiniela.keepRows
import com.jalvora.quiniela.seedWith
import com.jalvora.quiniela.startBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import supabase.SupabaseStub

/** The repository rules the screens rest on, against the stand-in, wired as AppModule wires them. */
@RunWith(RobolectricTestRunner::class)
class QuinielaRepositoryTest {
    private lateinit var repository: QuinielaRepository

    @Before
    fun setUp() {
        startBackend()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The repository is built through AppModule's providers in the order DataStore,
        // LocalStorage, repository, which is the same wiring the app gets.
        repository = AppModule.provideQuinielaRepository(AppModule.provideLocalStorage(AppModule.provideDataStore(context)))
    }

    private fun <T> Resource<T>.data(): T = (this as Resource.Success<T>).data

    @Test
    fun activeAndLatestClosedSorteo() = runBlocking {
        val activo = repository.getSorteoActivo().data()
        assertEquals(42, activo.numero)
        assertTrue(activo.registrosAbiertos)

        // An older closed sorteo stored first must not win over the latest one.
        SupabaseStub.load(seedWith {
            val older = JsonObject().apply { addProperty("id", 9); addProperty("numero", 39); addProperty("estado", "cerrada") }
            // The extra closed sorteo is placed ahead of the seed's rows, so picking by storage
            // order would give 39. Only a choice by numero gives the expected 41.
            add("sorteos", JsonArray().apply { add(older); getAsJsonArray("sorteos").forEach { add(it) } })
        })
        assertEquals(41, repository.getSorteoCerrado().data().numero)

        // With the activa row gone only closed sorteos remain, and the active lookup must report
        // an Error rather than fall back to one of them.
        SupabaseStub.load(seedWith { keepRows("sorteos") { it["estado"].asString != "activa" } })
        assertEquals("No hay sorteo activo", (repository.getSorteoActivo() as Resource.Error).message)
    }

    @Test
    fun leadersWinnerAndPool() = runBlocking {
        // Ties are kept, zero hits and unconfirmed quinielas are left out.
        assertEquals(listOf(Lider("Carlos Méndez", 3), Lider("María García", 3)), repository.getLideresActuales(2).data())
        // No winner until all ten results are in.
        assertNull(repository.getGanador(2).data())
        // Three confirmed quinielas: 3 × 30 × 0.9 = 81, split between the two tied on eight hits.
        assertEquals(Ganador("Ana López, Luis Pérez", 40.5), repository.getGanador(1).data())
        val pool = repository.getAcumulado(2).data()
        assertEquals(4, pool.participantes)
        // This is the same fee as the winner case, with four confirmed participants: 4 × 30 × 0.9
        // = 108.
        assertEquals(108.0, pool.monto, 0.001)
    }

    @Test
    fun pronosticosInEachStoredForm() = runBlocking {
        val asArray = repository.getQuinielaPorId("QB-2026-M9N0P").data().pronosticos
        assertEquals(listOf("L", "E", "V", "L", "E", "V", "L", "E", "V", "L"), asArray)
        val asString = repository.getQuinielaPorId("QB-2026-Q1R2S").data().pronosticos
        assertEquals(listOf("L", "E", "V", "V", "V", "E", "L", "L", "E", "V"), asString)

        SupabaseStub.load(seedWith {
            getAsJsonArray("quinielas").map { it.asJsonObject }.first { it["id"].asString == "QB-2026-M9N0P" }
                .addProperty("pronosticos", "LEVLEVLEVL")
        })
        // A bare string of letters is not turned into picks. The repository yields an empty list
        // for it, not ten letters.
        assertEquals(emptyList<String>(), repository.getQuinielaPorId("QB-2026-M9N0P").data().pronosticos)
    }

    @Test
    fun errorsCarryTheirMessage() = runBlocking {
        assertEquals("Quiniela no encontrada", (repository.getQuinielaPorId("QB-2026-NADA0") as Resource.Error).message)

        SupabaseStub.load(seedWith { remove("partidos") })
        val error = (repository.getPartidos(2) as Resource.Error).message
        // Removing partidos makes the stub answer 404 with code 42P01 in its body. The repository
        // message keeps both the status and that body text.
        assertTrue(error, error.startsWith("Error 404: ") && "42P01" in error)
    }

    @Test
    fun draftKeepsUnpickedMatchesInPlace() = runBlocking {
        // Only the fifth match (index 4) is picked. The nine nulls must survive saving so the pick
        // comes back at its own index.
        val picks = List(10) { if (it == 4) "V" else null }
        repository.saveQuinielaEnProgreso(picks, "", "")
        assertEquals("""[null,null,null,null,"V",null,null,null,null,null]""", repository.getQuinielaEnProgreso().first())
        repository.clearQuinielaEnProgreso()
        // After clearing, the flow emits null, not an empty list or an array of nulls.
        assertNull(repository.getQuinielaEnProgreso().first())
    }
}
