package com.jalvora.quiniela

import android.content.Context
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
import com.jalvora.quiniela.data.local.getDataStore
import java.io.File
import kotlinx.coroutines.runBlocking
import supabase.SupabaseStub

val seedJson: String get() = File("stubs/seed.json").readText()

/** Loads the stand-in with [seed] and clears the saved draft, so each test starts alike. */
fun startBackend(seed: String = seedJson) {
    SupabaseStub.start()
    SupabaseStub.load(seed)
    runBlocking { ApplicationProvider.getApplicationContext<Context>().getDataStore().edit { it.clear() } }
}

fun launchApp(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

/** Network answers arrive off the compose clock, so wait for the text instead of for idleness. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) {
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}

/** Scrolls the screen's list to the node holding [text] and returns it. */
fun ComposeTestRule.scrollTo(text: String): SemanticsNodeInteraction {
    onNode(hasScrollAction()).performScrollToNode(hasText(text, substring = true))
    return onNodeWithText(text, substring = true)
}
