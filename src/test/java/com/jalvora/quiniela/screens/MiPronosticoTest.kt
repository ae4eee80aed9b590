/*
 * UI tests for the Mi Pronostico tab: the list of confirmed quinielas, newest first, and the
 * search by id or WhatsApp number with its messages. openTab first waits for Pumas, a team of the
 * active sorteo, so the start screen has loaded before the tab is clicked, and then waits for the
 * tab's own heading.
 */
package com.jalvora.quiniela.screens

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.jalvora.quiniela.keepRows
import com.jalvora.quiniela.launchApp
import com.jalvora.quiniela.scrollTo
import com.jalvora.quiniela.seedWith
import com.jalvora.quiniela.startBackend
import com.jalvora.quiniela.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiPronosticoTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun openTab() {
        rule.waitForText("Pumas")
        rule.onNodeWithText("Mi Pronostico", substring = true).performClick()
        rule.waitForText("Mis Quinielas")
    }

    /**
     * This is the top edge, in root coordinates, of the first node with exactly that text. A
     * smaller value means higher on screen, which is how the order of the cards is checked.
     */
    private fun top(text: String) = rule.onAllNodesWithText(text)[0].fetchSemanticsNode().boundsInRoot.top

    @Test
    fun listsConfirmedQuinielasNewestFirst() {
        startBackend()
        launchApp().use {
            openTab()
            rule.waitForText("Sofía Torres")
            rule.scrollTo("Mis Quinielas")
            // Three cards (the only place that shows the estado), newest first.
            rule.onAllNodesWithText("confirmado").assertCountEquals(3)
            assertTrue(top("Sofía Torres") < top("María García") && top("María García") < top("José Hernández"))
            // The oldest is listed only under Participantes.
            rule.scrollTo("Carlos Méndez").assertExists()
        }

        // Keeping only the quinielas whose sorteoo_id is not 2 leaves the active sorteo with none,
        // so the empty message must appear.
        startBackend(seedWith { keepRows("quinielas") { it["sorteoo_id"].asInt != 2 } })
        launchApp().use {
            openTab()
            rule.waitForText("No tienes quinielas aún")
        }
    }

    @Test
    fun searchesByIdOrPhone() {
        startBackend()
        launchApp().use {
            openTab()
            // The field is found by its label, and this one interaction is reused for every
            // search. That is why each search clears it before typing.
            val field = rule.scrollTo("ID (QB-...) o WhatsApp")
            fun search(query: String) {
                field.performTextClearance()
                field.performTextInput(query)
                rule.onNodeWithText("Buscar").performClick()
            }

            search("QB-2026-M9N0P")
            rule.waitForText("QB-2026-M9N0P · Aciertos: 3 de 3")
            search("5566666666")
            rule.waitForText("QB-2026-Q1R2S · Aciertos: 3 de 3")
            search("María")
            // A name is neither an id nor ten digits, so the search answers with the format hint
            // instead of a result.
            rule.waitForText("Ingresa un ID (QB-...) o un teléfono de 10 dígitos")
            // A phone whose quinielas are all in the closed sorteo.
            search("5511111111")
            rule.waitForText("No encontrada en el sorteo activo")
            search("QB-2026-ZZZZZ")
            rule.waitForText("Quiniela no encontrada")

            search("5577777777")
            // A quiniela with zero hits is still shown as found.
            rule.waitForText("QB-2026-T3U4V · Aciertos: 0 de 3")
            rule.onNodeWithText("Limpiar").performClick()
            // Limpiar must empty both the typed phone and the result card.
            rule.onAllNodesWithText("5577777777").assertCountEquals(0)
            rule.onAllNodesWithText("QB-2026-T3U4V", substring = true).assertCountEquals(0)
        }
    }
}
