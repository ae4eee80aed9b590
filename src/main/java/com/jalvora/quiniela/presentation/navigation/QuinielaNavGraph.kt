/*
 * Registers one screen per bottom-bar destination in a NavHost run by the caller's controller,
 * taking each route from BottomNavItem so the bar and the graph use identical strings. Unless
 * another route is passed, the host opens on QuinielaActualScreen.
 */
package com.jalvora.quiniela.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.jalvora.quiniela.presentation.screens.mipronostico.MiPronosticoScreen
import com.jalvora.quiniela.presentation.screens.quinielaActual.QuinielaActualScreen
import com.jalvora.quiniela.presentation.screens.sorteoAnterior.SorteoAnteriorScreen

@Composable
fun QuinielaNavGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    startDestination: String = BottomNavItem.QuinielaActual.route
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable(route = BottomNavItem.QuinielaActual.route) {
            QuinielaActualScreen()
        }
        composable(route = BottomNavItem.MiPronostico.route) {
            MiPronosticoScreen()
        }
        composable(route = BottomNavItem.SorteoAnterior.route) {
            SorteoAnteriorScreen()
        }
    }
}
