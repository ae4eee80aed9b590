package com.jalvora.quiniela.presentation.screens.sorteoAnterior

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.presentation.components.ErrorMessage
import com.jalvora.quiniela.presentation.components.LoadingIndicator
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.BlueDark
import com.jalvora.quiniela.presentation.theme.GreenDark
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.Red
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary
import com.jalvora.quiniela.presentation.theme.Yellow

@Composable
fun SorteoAnteriorScreen(
    viewModel: SorteoAnteriorViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Sorteo Anterior",
                        fontWeight = FontWeight.Bold,
                        color = TextPrimary
                    )
                },
                actions = {
                    IconButton(onClick = { viewModel.refresh() }) {
                        // Refresh calls the same refresh() as the error view.
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "Actualizar",
                            tint = TextPrimary
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = BackgroundDark,
                    titleContentColor = TextPrimary
                )
            )
        },
        containerColor = BackgroundDark
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            when {
                // Loading wins over every other state, so rows already on screen are hidden while
                // a reload runs.
                uiState.isLoading -> {
                    LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                }
                // An error replaces the content only when there are no partidos. If the list is
                // non-empty, the error is ignored and the old rows stay visible.
                uiState.error != null && uiState.partidos.isEmpty() -> {
                    // uiState is read through a delegate, so uiState.error is not smart-cast after
                    // the null check. The fallback text only satisfies the non-null parameter.
                    ErrorMessage(
                        message = uiState.error ?: "No hay resultados disponibles",
                        onRetry = { viewModel.refresh() },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp)
                    )
                }
                else -> {
                    // Reached both with no error and with an error that still has partidos to
                    // show.
                    SorteoAnteriorContent(uiState = uiState)
                }
            }
        }
    }
}

@Composable
private fun SorteoAnteriorContent(uiState: SorteoAnteriorUiState) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 1. Último ganador
        uiState.ultimoGanador?.let { winner ->
            item { SorteoAnteriorWinner(winner = winner) }
        }

        // 2. Header del sorteo
        item { SorteoAnteriorHeader(uiState = uiState) }

        // 3. Header de la lista
        item { PartidosListHeader() }

        // 4. Partidos
        itemsIndexed(uiState.partidos) { index, _ ->
            SorteoAnteriorPartidoItem(
                partidos = uiState.partidos,
                index = index,
                uiState = uiState
            )
        }

        // 5. Estado vacío
        if (uiState.partidos.isEmpty()) {
            // The empty state goes after the headers, so the winner and the draw header still
            // appear when the list is empty.
            item { EmptyStateSorteo() }
        }
    }
}

@Composable
private fun PartidoSorteoAnteriorCard(numero: Int, local: String, visitante: String, resultado: Resultado?) {
    // False when resultado is null or its resultado code is null. Both cases render like an
    // unplayed match.
    val tieneResultado = resultado?.resultado != null
    // The codes "L", "V" and "E" pick which part turns blue: the home team, the away team, or the
    // score on a draw. Any other code leaves everything in textPrimary.
    val esEmpate = resultado?.resultado == "E"

    // Color de local: azul si ganó el local
    val colorLocal = when {
        !tieneResultado -> TextPrimary
        resultado?.resultado == "L" -> BlueDark
        else -> TextPrimary
    }

    // Color de visitante: azul si ganó el visitante
    val colorVisitante = when {
        !tieneResultado -> TextPrimary
        resultado?.resultado == "V" -> BlueDark
        else -> TextPrimary
    }

    // Marcador: azul si empate
    val colorMarcador = when {
        esEmpate -> BlueDark
        else -> TextPrimary
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        // The weights add up to 4.3, so the number takes about 12% of the width, each team about
        // 35% and the score about 19%.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Número del partido (rojo)
            Text(
                text = "$numero",
                modifier = Modifier.weight(0.5f),
                color = Red,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )

            // Equipo local
            Text(
                text = local,
                modifier = Modifier.weight(1.5f),
                color = colorLocal,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )

            // Marcador
            if (tieneResultado && resultado?.golesLocal != null && resultado.golesVisitante != null) {
                // The score is drawn only when both goal counts are present. A code without goals
                // falls through to "-". On a draw, that means no blue is shown.
                Text(
                    text = "${resultado.golesLocal} - ${resultado.golesVisitante}",
                    modifier = Modifier.weight(0.8f),
                    color = colorMarcador,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // The placeholder keeps the same 0.8 weight, so the team columns line up whether
                // or not a score is shown.
                Text(
                    text = "-",
                    modifier = Modifier.weight(0.8f),
                    color = TextSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Equipo visitante
            Text(
                text = visitante,
                modifier = Modifier.weight(1.5f),
                color = colorVisitante,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Tied winners come joined in one nombre; monto is what each of them receives.
 */
@Composable
private fun SorteoAnteriorWinner(winner: Ganador) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = GreenDark)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("🏆 Ganador", color = Yellow, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(winner.nombre, color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Text("Premio: $${"%.2f".format(winner.monto)} MXN c/u", color = TextPrimary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
private fun SorteoAnteriorHeader(uiState: SorteoAnteriorUiState) {
    val sorteo = uiState.sorteo ?: return
    Column {
        Text("Sorteo #${sorteo.numero}", color = GreenLight, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        sorteo.nombre?.let { Text(it, color = TextPrimary, style = MaterialTheme.typography.titleMedium) }
        Text("🔒 Sorteo cerrado", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun PartidosListHeader() {
    Text("Partidos y resultados", color = TextPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}

/**
 * The result is looked up by match number, so a missing result leaves only that match blank.
 */
@Composable
private fun SorteoAnteriorPartidoItem(partidos: List<Partido>, index: Int, uiState: SorteoAnteriorUiState) {
    val partido = partidos[index]
    PartidoSorteoAnteriorCard(
        numero = partido.numero,
        local = partido.local,
        visitante = partido.visitante,
        resultado = uiState.resultados.find { it.numero == partido.numero }
    )
}

@Composable
private fun EmptyStateSorteo() {
    Text("No hay partidos para este sorteo", color = TextSecondary, style = MaterialTheme.typography.bodyMedium)
}
