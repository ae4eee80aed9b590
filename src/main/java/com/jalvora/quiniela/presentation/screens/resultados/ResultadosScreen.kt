/*
 * Shows the results of a sorteo and picks one view from the ViewModel's state: a loading spinner,
 * a full-screen error, a "pending" notice, or the list of partidos. ResultadosScreen collects
 * uiState and chooses the branch, and ResultadosContent builds the lazy list from the header, one
 * card per partido, and the closing tips. Each card's resultado is looked up by partido number.
 * The top-bar refresh button and the error retry both call viewModel.refresh(), and the new state
 * flows back through uiState.
 */
package com.jalvora.quiniela.presentation.screens.resultados

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.presentation.components.ErrorMessage
import com.jalvora.quiniela.presentation.components.LoadingIndicator
import com.jalvora.quiniela.presentation.components.ResultadoCard
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary

@Composable
fun ResultadosScreen(viewModel: ResultadosViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on every new uiState emission, so each branch below
    // reflects the latest state.
    val uiState by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = { TopAppBar(title = ResultadosScreenTexts.title, actions = { ResultadosScreenActions(viewModel) }, colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark, titleContentColor = TextPrimary)) },
        containerColor = BackgroundDark
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Order matters: loading wins over everything, and an error is shown full-screen only
            // when there are no resultados. An error that arrives with resultados already loaded
            // falls through to the later branches, so existing data stays visible.
            when {
                uiState.isLoading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                // Retry goes through the same viewModel.refresh() path as the top-bar action.
                uiState.error != null && uiState.resultados.isEmpty() -> ErrorMessage(message = uiState.error ?: "No hay resultados disponibles", onRetry = { ResultadosScreenRetry(viewModel) }, modifier = Modifier.align(Alignment.Center).padding(16.dp))

                // Sorteo encontrado pero sin resultados reales aún
                uiState.sorteo != null && uiState.resultados.isEmpty() -> {
                    // Reached only when a sorteo is known, there is no error and the resultados
                    // list is empty, so the list is replaced by a centred placeholder.
                    Column(modifier = Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("⏳", style = MaterialTheme.typography.displayMedium)
                        Spacer(Modifier.height(16.dp))
                        Text("Resultados pendientes", color = TextSecondary, style = MaterialTheme.typography.titleMedium)
                        Text("Los resultados se publicarán después de los partidos", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                }

                // Caso principal: mostrar resultados
                else -> ResultadosContent(uiState)
            }
        }
    }
}

/**
 * Also reached when sorteo is null, resultados is empty and there is no error. In that case the
 * header draws nothing and the pending notice is shown in the list.
 */
@Composable
private fun ResultadosContent(uiState: ResultadosUiState) {
    // Because the earlier branches catch an empty resultados list whenever a sorteo or error is
    // present, the pendingNotice item here only appears when sorteo is null.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Header con info del sorteo
        item { ResultadosContentHeader(uiState) }

        // Partidos con resultados
        itemsIndexed(uiState.partidos) { index, partido -> ResultadosScreenItem(uiState, index, partido) }

        // Aviso mientras no haya resultados
        if (uiState.resultados.isEmpty()) item(content = ResultadosScreenTexts.pendingNotice)

        // Tips finales
        item(content = ResultadosScreenTexts.tips)
    }
}

/**
 * Fixed pieces of the screen, built once and shared by every composition.
 */
internal object ResultadosScreenTexts {
    /**
     * Held as object properties, so the same lambda instances are passed on every recomposition
     * instead of new ones being created.
     */
    val title: @Composable () -> Unit = {
        Text("Resultados", fontWeight = FontWeight.Bold, color = TextPrimary)
    }

    /**
     * Typed as LazyItemScope extensions so they can be passed directly as the content of item(...)
     * in the LazyColumn.
     */
    val pendingNotice: @Composable LazyItemScope.() -> Unit = {
        Text("⏳ Aún no hay resultados publicados para este sorteo", color = TextSecondary, style = MaterialTheme.typography.bodyMedium)
    }

    val tips: @Composable LazyItemScope.() -> Unit = {
        Column {
            Spacer(Modifier.height(8.dp))
            Text("💡 L = gana local, E = empate, V = gana visitante", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
            Text("Gana la quiniela con más aciertos; los empates reparten el premio", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun ResultadosScreenActions(viewModel: ResultadosViewModel) {
    IconButton(onClick = { viewModel.refresh() }) {
        Icon(Icons.Default.Refresh, contentDescription = "Actualizar", tint = TextPrimary)
    }
}

/**
 * A plain, non-composable function, so it can be called from the onRetry callback.
 */
private fun ResultadosScreenRetry(viewModel: ResultadosViewModel) {
    viewModel.refresh()
}

@Composable
private fun ResultadosContentHeader(uiState: ResultadosUiState) {
    // With no sorteo, the header item returns early and renders nothing, while the rest of the
    // list still shows.
    val sorteo = uiState.sorteo ?: return
    Column {
        Text("Sorteo #${sorteo.numero}", color = GreenLight, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        // The name line appears only when the sorteo has a nombre.
        sorteo.nombre?.let { Text(it, color = TextSecondary, style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
private fun ResultadosScreenItem(uiState: ResultadosUiState, index: Int, partido: Partido) {
    // numero is the 1-based list position, so index 0 shows as 1. The resultado, however, is
    // matched on partido.numero and not on position. For example, a partido with numero 3 gets the
    // first resultado whose numero is 3, or null if there is none. Each card scans the whole
    // resultados list.
    ResultadoCard(
        numero = index + 1,
        local = partido.local,
        visitante = partido.visitante,
        resultado = uiState.resultados.find { it.numero == partido.numero }
    )
}
