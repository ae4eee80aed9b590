/*
 * UI tests for the active sorteo's main tab. They cover the header with pool, leaders and last
 * winner, picking matches with a saved draft, random fill, the three-step registration wizard, the
 * PDF export and its share intent, and the loading and error states. Most tests load the seed and
 * launch MainActivity; QuinielaScreen is reached only through showScreen. Effects outside the UI
 * are read back through Robolectric and the platform: the clipboard, started intents, the cache
 * directory, and the DataStore draft via draft().
 */
package com.jalvora.quiniela.screens

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.jalvora.quiniela.data.api.SupabaseClient
import com.jalvora.quiniela.data.local.LocalStorage
import com.jalvora.quiniela.data.local.getDataStore
import com.jalvora.quiniela.keepRows
import com.jalvora.quiniela.launchApp
import com.jalvora.quiniela.presentation.screens.quiniela.QuinielaScreen
import com.jalvora.quiniela.scrollTo
import com.jalvora.quiniela.seedJson
import com.jalvora.quiniela.seedWith
import com.jalvora.quiniela.showScreen
import com.jalvora.quiniela.sorteo
import com.jalvora.quiniela.startBackend
import com.jalvora.quiniela.waitForText
import java.io.File
import java.time.Year
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import supabase.SupabaseStub

@RunWith(RobolectricTestRunner::class)
class QuinielaActualTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * This reads through a new LocalStorage over the same DataStore the app writes. runBlocking
     * takes the first value the flow emits, which is null when no draft is stored.
     */
    private fun draft(): String? = runBlocking { LocalStorage(context.getDataStore()).quinielaEnProgreso.first() }

    @Test
    fun headerShowsSorteoPoolLeadersWinnerAndRules() {
        startBackend()
        launchApp().use {
            // 40.50 is the prize of the closed sorteo: 3 × 30 × 0.9 = 81, split between two tied
            // winners and shown with two decimals.
            rule.waitForText("Último ganador: Ana López, Luis Pérez · $40.50 MXN")
            rule.onNodeWithText("Sorteo #42").assertExists()
            rule.onNodeWithText("Jornada 17").assertExists()
            rule.onNodeWithText("Registros abiertos", substring = true).assertExists()
            // The pool of sorteo 2 is 4 × 30 × 0.9 = 108, shown with two decimals next to the
            // participant count.
            rule.onNodeWithText("Acumulado: $108.00 MXN · 4 participantes", substring = true).assertExists()
            rule.onNodeWithText("Líderes: Carlos Méndez (3), María García (3)", substring = true).assertExists()

            rule.onNodeWithText("Ver reglas", substring = true).performClick()
            rule.onNodeWithText("El 90% de lo recaudado forma el acumulado", substring = true).assertExists()
            rule.onNodeWithText("Ocultar reglas").performClick()
            // Hiding the rules removes their text from the semantics tree, not only from view.
            rule.onNodeWithText("El 90% de lo recaudado forma el acumulado", substring = true).assertDoesNotExist()
        }
    }

    @Test
    fun picksAreKeptAsDraftOnTheirOwnMatch() {
        startBackend()
        launchApp().use {
            rule.waitForText("Monterrey")
            // Clicking the Monterrey row stores L for its match, the second of ten, as the draft
            // check below shows.
            rule.scrollTo("Monterrey").performClick()
            rule.scrollTo("Pronósticos: 1/10").assertExists()
            // The draft is written asynchronously, so the test polls DataStore until something is
            // stored before closing the activity.
            rule.waitUntil(5_000) { draft() != null }
        }
        // The draft is read after the activity has closed. The single pick sits at index 1 with
        // nulls on every other match.
        assertEquals("""[null,"L",null,null,null,null,null,null,null,null]""", draft())

        launchApp().use {
            // A fresh launch shows 1/10 with no click at all, so the pick comes back from the
            // draft.
            rule.waitForText("Pronósticos: 1/10")
            // Picking the same match again replaces the restored pick instead of adding one.
            rule.scrollTo("Monterrey").performClick()
            rule.scrollTo("Pronósticos: 1/10").assertExists()
        }
    }

    @Test
    fun randomFillsAllTenAndClosedRegistrationsDisablePicking() {
        startBackend()
        launchApp().use {
            rule.waitForText("Pumas")
            rule.scrollTo("Escoger aleatoriamente").performClick()
            // 10/10 means random fill chose a pick for every match.
            rule.scrollTo("Pronósticos: 10/10").assertExists()
        }

        // This is the same active sorteo, id 2, with registrations closed. The match rows and the
        // random button must then be disabled.
        startBackend(seedWith { sorteo(2).addProperty("registros_abiertos", false) })
        launchApp().use {
            rule.waitForText("Registros cerrados")
            rule.scrollTo("Pachuca").assertIsNotEnabled()
            rule.scrollTo("Escoger aleatoriamente").assertIsNotEnabled()
        }
    }

    @Test
    fun registersThroughTheWizard() {
        startBackend()
        launchApp().use {
            rule.waitForText("Pumas")
            rule.scrollTo("Registrar Quiniela").performClick()
            // Registering with no picks shows how many are still missing, here all ten. Step 1 is
            // reached only after random fill.
            rule.scrollTo("Faltan 10 pronósticos por elegir").assertExists()
            rule.scrollTo("Escoger aleatoriamente").performClick()
            rule.scrollTo("Pronósticos: 10/10").assertExists()
            // The test waits for a stored draft so that the later check, that a successful save
            // clears it, starts from a real value.
            rule.waitUntil(5_000) { draft() != null }
            rule.scrollTo("Registrar Quiniela").performClick()

            rule.onNodeWithText("PASO 1 DE 3").assertExists()
            rule.onNodeWithText("Siguiente →").performClick()
            // The first Siguiente moves from step 1 to step 2. The second, with empty fields, is
            // refused with the name error.
            rule.onNodeWithText("Siguiente →").performClick()
            rule.onNodeWithText("Por favor ingresa tu nombre").assertExists()
            rule.onNodeWithText("Nombre Completo *").performTextInput("Rosa Díaz")
            rule.onNodeWithText("WhatsApp (10 dígitos) *").performTextInput("55123")
            rule.onNodeWithText("Siguiente →").performClick()
            // Five digits fail the ten-digit rule. performTextInput appends to the field, so it is
            // cleared before the valid number is typed.
            rule.onNodeWithText("Ingresa un WhatsApp válido de 10 dígitos").assertExists()
            rule.onNodeWithText("WhatsApp (10 dígitos) *").performTextClearance()
            rule.onNodeWithText("WhatsApp (10 dígitos) *").performTextInput("5512345678")
            rule.onNodeWithText("Siguiente →").performClick()

            rule.onNodeWithText("PASO 3 DE 3").assertExists()
            rule.onAllNodesWithContentDescription("Copiar")[0].performClick()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first Copiar button must put exactly this text on the system clipboard.
            assertEquals("000000000000000000", clipboard.primaryClip!!.getItemAt(0).text)

            // A failed save keeps the wizard open with the error.
            SupabaseStub.load(seedWith { remove("quinielas") })
            rule.onNodeWithText("✅ Confirmar").performClick()
            // With quinielas gone, the insert gets a 404 from the stub. The error reaches the
            // screen while step 3 stays open.
            rule.waitForText("Error 404")
            rule.onNodeWithText("PASO 3 DE 3").assertExists()

            // Restoring the seed lets the same wizard retry the save without any data being
            // entered again.
            SupabaseStub.load(seedJson)
            rule.onNodeWithText("✅ Confirmar").performClick()
            rule.waitForText("QUINIELA GUARDADA")
            val id = rule.onNode(hasText("QB-${Year.now()}-", substring = true)).fetchSemanticsNode()
                .config[SemanticsProperties.Text].first().text
            // The id is the first text containing QB- and the current year. It must read QB-, four
            // digits, a dash and five uppercase hexadecimal characters.
            assertTrue(id, id.matches(Regex("QB-\\d{4}-[0-9A-F]{5}")))

            // This asks the stub through the app's own API client with PostgREST's eq. filter.
            // single() fails unless exactly one row has that id.
            val stored = runBlocking { SupabaseClient.api.getQuinielas(id = "eq.$id").body()!!.single() }
            // A new quiniela is stored as pendiente, not confirmado, and sorteoo_id 2 ties it to
            // the active sorteo.
            assertEquals("pendiente", stored.estado)
            assertEquals("Rosa Díaz", stored.nombre)
            assertEquals("5512345678", stored.whatsapp)
            assertEquals(2, stored.sorteoo_id)
            // pronosticos is stored as a JSON string whose text is itself an array, so it is
            // parsed once more here to count the ten picks.
            assertEquals(10, JsonParser.parseString(stored.pronosticos!!.asString).asJsonArray.size())
            // A successful save clears the draft. The write is asynchronous, so the test polls for
            // it.
            rule.waitUntil(5_000) { draft() == null }

            rule.onNodeWithText("Enviar Comprobante por WhatsApp", substring = true).performClick()
            // Robolectric records started activities instead of opening them. The recorded intent
            // must view a wa.me link whose text parameter contains the new id.
            val intent = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("wa.me", intent.data!!.host)
            assertTrue(intent.data!!.getQueryParameter("text")!!.contains(id))
        }
    }

    @Test
    fun quinielaScreenWizardGoesBackAStep() {
        startBackend()
        // QuinielaScreen's wizard starts at Tu Quiniela, and that first step offers no Atrás.
        showScreen { QuinielaScreen() }.use {
            rule.waitForText("Pumas")
            rule.scrollTo("Generar Aleatoria").performClick()
            rule.scrollTo("Confirmar (10/10)").performClick()
            rule.onNodeWithText("Siguiente →").performClick()
            rule.onNodeWithText("Tu Información", substring = true).assertExists()
            rule.onNodeWithText("← Atrás").performClick()
            rule.onNodeWithText("Tu Quiniela", substring = true).assertExists()
            rule.onNodeWithText("← Atrás").assertDoesNotExist()
        }
    }

    @Test
    fun pdfListsEveryConfirmedQuinielaAndIsShared() {
        startBackend()
        launchApp().use {
            rule.waitForText("Último ganador")
            rule.scrollTo("Descargar Pronósticos (PDF)").performClick()
        }
        // The PDF is written to pdfs in cacheDir and named after the sorteo numero. Reading it as
        // ISO-8859-1 maps each byte to one character, so the text operators can be searched.
        val text = File(context.cacheDir, "pdfs/quiniela_sorteo_42.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-1.4"))
        assertTrue("Sorteo #42" in text)
        assertTrue("Participantes: 4   Acumulado: $108.00 MXN" in text)
        // Each confirmed quiniela is one Tj line holding the id, the name and the ten picks
        // separated by spaces.
        assertTrue("(QB-2026-M9N0P  Carlos Méndez  L E V L E V L E V L) Tj" in text)
        assertTrue("(QB-2026-Q1R2S  María García  L E V V V E L L E V) Tj" in text)
        assertTrue("Pendiente Pago" !in text)

        // Sharing goes through a chooser whose wrapped intent carries the PDF as a content Uri
        // from the app's FileProvider authority.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.jalvora.quiniela.fileprovider", uri.authority)
    }

    @Test
    fun showsLoadingThenErrorWithRetry() {
        // With no activa sorteo, this screen ends in its error state.
        startBackend(seedWith { keepRows("sorteos") { it["estado"].asString != "activa" } })
        // Holding the stand-in's lock keeps every request waiting, so the first frame stays loading.
        synchronized(SupabaseStub) {
            launchApp().use {
                // synchronized(SupabaseStub) takes the same monitor as the stub's @Synchronized
                // handle, so no answer arrives. The activity closes before the lock is released,
                // and only the indeterminate progress indicator can be showing.
                rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)).assertExists()
            }
        }
        launchApp().use {
            rule.waitForText("No hay sorteo activo")
            SupabaseStub.load(seedJson)
            rule.onNodeWithText("Reintentar").performClick()
            // The full seed is loaded while the error shows. Reintentar must request again and
            // show the matches.
            rule.waitForText("Pumas")
        }
    }
}
