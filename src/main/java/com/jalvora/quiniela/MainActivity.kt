/*
 * Hosts the whole app in one Compose tree: a themed Scaffold whose bottom bar switches between
 * three tabs and whose body is the navigation graph. The NavController created here is shared by
 * both. A tap on a tab navigates it, and the back stack it updates comes back as currentRoute to
 * decide which tab is highlighted. The Scaffold's inner padding goes to the graph so screens are
 * laid out above the bar.
 */
package com.jalvora.quiniela

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.jalvora.quiniela.presentation.navigation.BottomNavItem
import com.jalvora.quiniela.presentation.navigation.QuinielaNavGraph
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.GreenDark
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.QuinielaTheme
import com.jalvora.quiniela.presentation.theme.TextSecondary
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marking the activity as an entry point is what lets screens in the graph obtain their view
 * models through hiltViewModel().
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * The list order is the left-to-right order of the tabs; each item supplies the route, icon
     * and title used below.
     */
    private val bottomNavItems = listOf(
        BottomNavItem.QuinielaActual,
        BottomNavItem.MiPronostico,
        BottomNavItem.SorteoAnterior
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QuinielaTheme {
                // rememberNavController keeps the same controller across recompositions, so the
                // back stack survives redraws.
                val navController = rememberNavController()
                // Observed as state, so every navigation recomposes the bar and moves the
                // highlight; before the graph has an entry it is null and no tab is selected.
                val backStackEntry by navController.currentBackStackEntryAsState()
                val currentRoute = backStackEntry?.destination?.route

                Scaffold(
                    containerColor = BackgroundDark,
                    bottomBar = {
                        NavigationBar(containerColor = Gray100) {
                            // A tab is selected only when the current destination's route equals
                            // the item's route exactly.
                            bottomNavItems.forEach { item ->
                                NavigationBarItem(
                                    selected = currentRoute == item.route,
                                    onClick = {
                                        // One copy of each tab on the back stack; its state is kept
                                        // when leaving it and restored when coming back.
                                        navController.navigate(item.route) {
                                            // Pops everything above the graph's start destination,
                                            // so Back from any tab returns there and then leaves
                                            // the app instead of walking through every tab
                                            // visited.
                                            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                            // Without this, tapping the tab already shown would
                                            // push a second copy on top.
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    },
                                    icon = { Icon(item.icon, contentDescription = null) },
                                    label = { Text(item.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                                    colors = NavigationBarItemDefaults.colors(
                                        selectedIconColor = GreenLight,
                                        selectedTextColor = GreenLight,
                                        indicatorColor = GreenDark,
                                        unselectedIconColor = TextSecondary,
                                        unselectedTextColor = TextSecondary
                                    )
                                )
                            }
                        }
                    }
                ) { paddingValues ->
                    QuinielaNavGraph(
                        navController = navController,
                        modifier = Modifier.padding(paddingValues)
                    )
                }
            }
        }
    }
}
