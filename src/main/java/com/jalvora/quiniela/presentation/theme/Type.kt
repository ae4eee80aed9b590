package com.jalvora.quiniela.presentation.theme

import androidx.compose.material3.Typography

/**
 * Material 3's default type scale; QuinielaTheme passes it to MaterialTheme.
 */
val typography = Typography()
