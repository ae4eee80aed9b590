/*
 * Defines the fixed set of bottom-bar destinations, each pairing a navigation route string with a
 * display title and a Material icon; being sealed, the set can be matched exhaustively.
 */
package com.jalvora.quiniela.presentation.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.ui.graphics.vector.ImageVector

sealed class BottomNavItem(
    val route: String,
    val title: String,
    val icon: ImageVector
) {
    /**
     * Each destination is a singleton object, so its route is one shared string that the graph and
     * any bar both read.
     */
    object QuinielaActual : BottomNavItem(
        route = "quiniela_actual",
        title = "\uD83C\uDFAB Quiniela Actual",
        icon = Icons.Default.SportsSoccer
    )
    
    object MiPronostico : BottomNavItem(
        route = "mi_pronostico",
        title = "\uD83D\uDCCB Mi Pronostico",
        icon = Icons.Default.Search
    )
    
    object SorteoAnterior : BottomNavItem(
        route = "sorteo_anterior",
        title = "\uD83D\uDCC5 Sorteo Anterior",
        icon = Icons.Default.History
    )
}
