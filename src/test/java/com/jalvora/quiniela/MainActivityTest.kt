/*
 * Drives the real activity under Robolectric with native graphics, checking that each tab shows
 * its data and capturing the window after each stop. createEmptyComposeRule fits because the test
 * launches the activity itself and uses the rule only to find and click nodes. The backend is
 * started before the launch so the first load can reach it.
 */
package com.jalvora.quiniela

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app against the stand-in loaded with stubs/seed.json and walks the three tabs,
 * saving a PNG of each under target/screens/. README's run command is this test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun opensOnQuinielaActualAndReachesEveryTab() {
        startBackend()
        launchApp().use { scenario ->
            rule.waitForText("Sorteo #42")
            rule.onNodeWithText("Jornada 17").assertExists()
            rule.onNodeWithText("Pumas").assertExists()
            rule.onNodeWithText("América").assertExists()
            screenshot(scenario, "quiniela_actual")

            // Substring matching finds the tab even if its label holds more than these words.
            rule.onNodeWithText("Mi Pronostico", substring = true).performClick()
            rule.waitForText("Mis Quinielas")
            screenshot(scenario, "mi_pronostico")

            // The unmerged tree exposes the label's own Text node, which the navigation item
            // otherwise merges into itself.
            rule.onNodeWithText("Sorteo Anterior", substring = true, useUnmergedTree = true).performClick()
            rule.waitForText("Sorteo #41")
            rule.waitForText("Ana López, Luis Pérez")
            screenshot(scenario, "sorteo_anterior")
        }
    }

    /**
     * Waits for idle so the capture shows a settled frame. PixelCopy answers through a callback on
     * the main looper, which runs only once the shadow looper is idled. result starts at -1, so if
     * the callback never ran the assert fails. The PNG path is relative to the working directory.
     */
    private fun screenshot(scenario: androidx.test.core.app.ActivityScenario<MainActivity>, name: String) {
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val window = activity.window
            val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
            var result = -1
            PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(PixelCopy.SUCCESS, result)
            val out = File("target/screens/$name.png")
            out.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${out.absolutePath}")
        }
    }
}
