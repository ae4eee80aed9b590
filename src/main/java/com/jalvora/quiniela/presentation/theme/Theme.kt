/*
 * Wraps Compose content in a Material 3 theme that is always dark, built from Color.kt and the
 * typography value. The system bars are tinted to match the background.
 */
package com.jalvora.quiniela.presentation.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val DarkColorScheme = darkColorScheme(
    primary = GreenLight,
    onPrimary = Black,
    primaryContainer = GreenDark,
    onPrimaryContainer = White,
    secondary = Yellow,
    onSecondary = Black,
    secondaryContainer = YellowDark,
    onSecondaryContainer = White,
    tertiary = Green,
    onTertiary = White,
    background = BackgroundDark,
    onBackground = TextPrimary,
    surface = SurfaceDark,
    onSurface = TextPrimary,
    surfaceVariant = Gray100,
    onSurfaceVariant = TextSecondary,
    error = Red,
    onError = White,
    errorContainer = RedDark,
    onErrorContainer = White,
    outline = Gray300,
    outlineVariant = Gray200
)

@Composable
fun QuinielaTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    // Skipped in edit mode (previews), where the view's context may not be an Activity and the
    // cast below would fail.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful recomposition, so the bar colors are reapplied
        // whenever this theme recomposes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = BackgroundDark.toArgb()
            window.navigationBarColor = BackgroundDark.toArgb()
            // False keeps status bar icons light so they stay visible on the dark bar.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }

    MaterialTheme(
        colorScheme = DarkColorScheme,
        typography = typography,
        content = content
    )
}
