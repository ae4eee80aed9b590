/*
 * Builds the "Mi Pronóstico" screen from two view models: HomeViewModel supplies the search query,
 * search outcome and sorteo results, while PerfilViewModel supplies the user's own quinielas. The
 * screen collects both ui states and asks PerfilViewModel to load the quinielas when it first
 * composes. It then renders one lazy list of headers, a search block, up to three summary cards
 * and one participant card per quiniela. ParticipanteCard is used both in that list and for the
 * search result, so picks look the same in both places. Search actions go straight to
 * HomeViewModel, and the state it emits flows back through collectAsState to recompose the screen.
 */
package com.jalvora.quiniela.presentation.screens.mipronostico

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.presentation.components.HeroCard
import com.jalvora.quiniela.presentation.components.LoadingIndicator
import com.jalvora.quiniela.presentation.components.QuinielaCard
import com.jalvora.quiniela.presentation.components.SectionHeader
import com.jalvora.quiniela.presentation.components.TopAppBarQuiniela
import com.jalvora.quiniela.presentation.screens.home.HomeUiState
import com.jalvora.quiniela.presentation.screens.home.HomeViewModel
import com.jalvora.quiniela.presentation.screens.perfil.PerfilViewModel
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.Black
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.Gray200
import com.jalvora.quiniela.presentation.theme.Gray300
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.Red
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary

/**
 * Both view models default to hiltViewModel(), so callers can pass their own instances instead.
 */
@Composable
fun MiPronosticoScreen(
    homeViewModel: HomeViewModel = hiltViewModel(),
    perfilViewModel: PerfilViewModel = hiltViewModel()
) {
    // Both states are read with collectAsState, so an emission from either view model recomposes
    // the screen.
    val homeState by homeViewModel.uiState.collectAsState()
    val perfilState by perfilViewModel.uiState.collectAsState()

    // Keyed on Unit, the load runs on the first composition only, not on recompositions; it runs
    // again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        perfilViewModel.loadMisQuinielas()
    }

    Scaffold(
        topBar = { TopAppBarQuiniela(title = "Mi Pronóstico") },
        containerColor = BackgroundDark
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                Text(
                    text = "DESTACADO",
                    color = GreenLight,
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp
                )
            }

            // The hero card shows fixed text and reads no state.
            item {
                HeroCard(
                    title = "Quiniela Destacada",
                    subtitle = "Pendiente de implementar API de destacadas"
                )
            }

            // The search block gets the view model itself so its field and buttons can call the
            // view model's methods directly.
            item {
                QuinielaSearch(homeState = homeState, homeViewModel = homeViewModel)
            }

            item {
                SectionHeader(
                    title = "Mis Quinielas",
                    actionText = "Ver todo",
                    onActionClick = { }
                )
            }

            // The whole "Mis Quinielas" block is a single lazy item, so its cards are composed
            // together rather than one by one as they scroll into view.
            item {
                if (perfilState.misQuinielas.isEmpty()) {
                    Text(
                        text = "No tienes quinielas aún",
                        color = Gray200,
                        fontSize = 14.sp
                    )
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // take(3) caps the summary at three cards: with five quinielas, the first
                        // three appear here, while all five still appear under "Participantes"
                        // below.
                        perfilState.misQuinielas.take(3).forEach { quiniela ->
                            QuinielaCard(
                                nombre = quiniela.nombre,
                                estado = quiniela.estado,
                                progreso = quiniela.progreso,
                                onClick = { }
                            )
                        }
                    }
                }
            }

            item {
                SectionHeader(title = "Participantes")
            }

            // Unlike the summary above, every quiniela becomes its own lazy item and the list is
            // not capped; with no key given, items are identified by position.
            items(perfilState.misQuinielas) { quiniela ->
                    ParticipanteCard(quiniela = quiniela)
            }
        }
    }
}

/**
 * Shows a quiniela's name above a single row of its picks, each labelled with its 1-based
 * position.
 */
@Composable
private fun ParticipanteCard(
    quiniela: Quiniela
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            Text(
                text = quiniela.nombre,
                color = TextPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(Modifier.height(8.dp))

            // A Row does not wrap, so all picks share one line inside the tinted, rounded strip.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Gray200.copy(alpha = 0.3f))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Labels use index + 1, so picks ["L", "E"] render as "1:L" and "2:E"; each pick
                // is shown through its string template form.
                quiniela.pronosticos.forEachIndexed { index, pick ->
                    Text(
                        text = "${index + 1}:$pick",
                        color = GreenLight,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Finds a quiniela by its id (QB-...) or by a 10-digit phone in the active sorteo, and shows its
 * picks with the hits counted against the sorteo's results so far.
 */
@Composable
private fun QuinielaSearch(homeState: HomeUiState, homeViewModel: HomeViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionHeader(title = "Buscar mi quiniela")
        // The field is controlled: the text comes from homeState.searchQuery, and each keystroke
        // goes to actualizarSearchQuery, so the shown text changes only after the view model emits
        // the new query.
        OutlinedTextField(
            value = homeState.searchQuery,
            onValueChange = homeViewModel::actualizarSearchQuery,
            label = { Text("ID (QB-...) o WhatsApp") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = GreenLight, unfocusedBorderColor = Gray300, focusedLabelColor = GreenLight)
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The button is disabled while searchLoading is true, so another tap cannot start a
            // second search until the state clears that flag.
            Button(
                onClick = homeViewModel::buscarQuiniela,
                modifier = Modifier.weight(1f),
                enabled = !homeState.searchLoading,
                colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Black)
            ) { Text("Buscar") }
            // Limpiar stays enabled at all times, including while a search is loading.
            OutlinedButton(
                onClick = homeViewModel::clearSearch,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = TextSecondary)
            ) { Text("Limpiar") }
        }
        if (homeState.searchLoading) LoadingIndicator()
        // The error comes from the shared HomeUiState, so any error the home view model stores
        // there appears under these buttons.
        homeState.error?.let { Text(it, color = Red, style = MaterialTheme.typography.bodyMedium) }
        // This block appears only when a search found a quiniela. calcularAciertos runs on every
        // recomposition against the current sorteo results, and its pair is unpacked into hits and
        // games played. For example, (3, 5) renders "Aciertos: 3 de 5".
        homeState.quinielaBuscada?.let { quiniela ->
            val (aciertos, jugados) = homeViewModel.calcularAciertos(quiniela, homeState.resultadosSorteo)
            ParticipanteCard(quiniela = quiniela)
            Text(
                "${quiniela.id} · Aciertos: $aciertos de $jugados",
                color = GreenLight,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
