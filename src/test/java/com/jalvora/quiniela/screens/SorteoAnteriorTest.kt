/*
 * UI tests for the Sorteo Anterior tab, which shows the latest closed sorteo with its winners,
 * prize and match results, and for ResultadosScreen shown on its own. Each test changes the stub's
 * tables after the screen has loaded, then presses Actualizar or Reintentar, so it proves the
 * screen fetches again instead of keeping its first answer.
 */
package com.jalvora.quiniela.screens

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jalvora.quiniela.keepRows
import com.jalvora.quiniela.launchApp
import com.jalvora.quiniela.presentation.screens.resultados.ResultadosScreen
import com.jalvora.quiniela.scrollTo
import com.jalvora.quiniela.seedJson
import com.jalvora.quiniela.seedWith
import com.jalvora.quiniela.showScreen
import com.jalvora.quiniela.sorteo
import com.jalvora.quiniela.startBackend
import com.jalvora.quiniela.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import supabase.SupabaseStub

@RunWith(RobolectricTestRunner::class)
class SorteoAnteriorTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun openTab() {
        rule.waitForText("Pumas")
        // The tab label is matched in the unmerged tree, where the label is a node of its own.
        rule.onNodeWithText("Sorteo Anterior", substring = true, useUnmergedTree = true).performClick()
    }

    @Test
    fun showsLatestClosedSorteoWithWinnerAndResults() {
        startBackend()
        launchApp().use {
            openTab()
            // Sorteo 41 is the latest closed one, the same choice the repository test checks.
            rule.waitForText("Sorteo #41")
            rule.onNodeWithText("Jornada 16").assertExists()
            rule.onNodeWithText("Ana López, Luis Pérez").assertExists()
            rule.onNodeWithText("Premio: $40.50 MXN c/u").assertExists()
            rule.onNodeWithText("2 - 1").assertExists()
            // This result is reached by scrolling the screen's list.
            rule.scrollTo("0 - 3").assertExists()

            // Sorteo id 1 is the closed sorteo shown here. Renaming it and pressing Actualizar
            // proves the tab reloads from the stub.
            SupabaseStub.load(seedWith { sorteo(1).addProperty("nombre", "Jornada 16 (revisada)") })
            rule.onNodeWithContentDescription("Actualizar").performClick()
            rule.waitForText("Jornada 16 (revisada)")
        }
    }

    @Test
    fun withoutClosedSorteoShowsErrorWithRetry() {
        // Keeping only sorteos that are not cerrada leaves this tab with nothing to show, so it
        // must report the error.
        startBackend(seedWith { keepRows("sorteos") { it["estado"].asString != "cerrada" } })
        launchApp().use {
            openTab()
            rule.waitForText("No hay sorteo cerrado")
            SupabaseStub.load(seedJson)
            rule.onNodeWithText("Reintentar").performClick()
            rule.waitForText("Sorteo #41")
        }
    }

    @Test
    fun resultadosScreenShowsAFailedResultsRequestWithRetry() {
        startBackend(seedWith { remove("resultados") })
        showScreen { ResultadosScreen() }.use {
            rule.waitForText("Error 404")
            SupabaseStub.load(seedJson)
            rule.onNodeWithText("Reintentar").performClick()
            // ResultadosScreen writes the score as 2-1, without the spaces the tab shows.
            rule.waitForText("2-1")
        }
    }
}
