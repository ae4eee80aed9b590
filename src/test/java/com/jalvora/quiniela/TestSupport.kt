/*
 * Shared helpers for the Robolectric tests: they load seed JSON into SupabaseStub, reset the draft
 * saved in DataStore, launch MainActivity, and wait for or scroll to text in Compose. A test calls
 * startBackend first, with a seed changed through seedWith, keepRows or sorteo if it needs other
 * data. Only then does it call launchApp or showScreen, so the first requests find the loaded
 * tables and no draft is left over.
 */
package com.jalvora.quiniela

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvora.quiniela.data.local.getDataStore
import java.io.File
import kotlinx.coroutines.runBlocking
import supabase.SupabaseStub

/**
 * The path is relative to the working directory of the test run. The file is read again on every
 * access, so each seedWith edits a fresh, untouched copy of the seed.
 */
val seedJson: String get() = File("stubs/seed.json").readText()

/** The seed with [change] applied, for a test that needs other data. */
fun seedWith(change: JsonObject.() -> Unit): String = JsonParser.parseString(seedJson).asJsonObject.apply(change).toString()

/** Keeps only the rows of [table] that [keep] accepts. */
fun JsonObject.keepRows(table: String, keep: (JsonObject) -> Boolean) {
    val rows = getAsJsonArray(table).map { it.asJsonObject }.filter(keep)
    add(table, JsonArray().apply { rows.forEach { add(it) } })
}

/**
 * This throws NoSuchElementException when no sorteos row has that id. The row returned lives
 * inside the tree being built, so setting a property on it changes the seed that seedWith
 * serializes.
 */
fun JsonObject.sorteo(id: Int): JsonObject = getAsJsonArray("sorteos").map { it.asJsonObject }.first { it["id"].asInt == id }

/** Loads the stand-in with [seed] and clears the saved draft, so each test starts alike. */
fun startBackend(seed: String = seedJson) {
    SupabaseStub.start()
    SupabaseStub.load(seed)
    // Clearing the whole DataStore removes a draft left by an earlier test in the same process.
    // runBlocking waits for the edit to finish before the app is launched.
    runBlocking { ApplicationProvider.getApplicationContext<Context>().getDataStore().edit { it.clear() } }
}

fun launchApp(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

/** The app's activity showing [screen] in place of the tabs, for a screen that no tab leads to. */
fun showScreen(screen: @Composable () -> Unit): ActivityScenario<MainActivity> =
    launchApp().onActivity { it.setContent(content = screen) }

/** Network answers arrive off the compose clock, so wait for the text instead of for idleness. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) {
    // Text that only contains [text] also counts as a match. waitUntil throws a
    // ComposeTimeoutException once the timeout passes without a match.
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}

/** Scrolls the screen's list to the node holding [text] and returns it. */
fun ComposeTestRule.scrollTo(text: String): SemanticsNodeInteraction {
    // This needs exactly one scrollable node on screen, or onNode fails. The text is then looked
    // up again, which also fails if more than one node contains it.
    onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true))
    return onNodeWithText(text, substring = true)
}
