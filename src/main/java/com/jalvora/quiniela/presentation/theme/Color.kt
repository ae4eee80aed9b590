/*
 * Defines the app's palette as fully opaque ARGB Color constants, which Theme.kt maps onto
 * Material color roles.
 */
package com.jalvora.quiniela.presentation.theme

import androidx.compose.ui.graphics.Color

// Verde 
val GreenDark = Color(0xFF0D5C2E)
val Green = Color(0xFF16A34A)
val GreenLight = Color(0xFF22C55E)
val GreenPale = Color(0xFF064E3B)

// Amarillo
val Yellow = Color(0xFFF59E0B)
val YellowDark = Color(0xFFD97706)

// Rojo
val Red = Color(0xFFDC2626)
val RedDark = Color(0xFFB91C1C)

// Color Neutros
val White = Color(0xFFFFFFFF)
/**
 * Despite the small numbers, the Gray steps are dark shades that lighten as the number rises, from
 * 0x1A to 0x44 per channel; Gray50 equals SurfaceDark.
 */
val Gray50 = Color(0xFF1A1A1A)
val Gray100 = Color(0xFF252525)
val Gray200 = Color(0xFF333333)
val Gray300 = Color(0xFF444444)
val Gray500 = Color(0xFF888888)
val Black = Color(0xFF0F0F0F)

val BackgroundDark = Color(0xFF0F0F0F)
val SurfaceDark = Color(0xFF1A1A1A)
val TextPrimary = Color(0xFFFFFFFF)
val TextSecondary = Color(0xFFAAAAAA)

val Purple = Color(0xFF8B5CF6)
val PurpleDark = Color(0xFF7C3AED)

val Blue = Color(0xFF3B82F6)

val BlueDark = Color(0xFF1D4ED8)
