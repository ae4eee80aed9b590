/*
 * Renders the current-sorteo tab and its header card. The screen reads two state flows, one for
 * the picks and registration form and one for the sorteo summary, and chooses among a spinner, a
 * full-screen error and a scrolling list. The list stacks the header, a count of picks made, one
 * card per partido, a random-fill item, the register button and a PDF item, and taps go straight
 * back to the view models. The registration wizard and the success dialog are layered over the
 * list while their flags are set in the quiniela state.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvora.quiniela.presentation.components.ErrorMessage
import com.jalvora.quiniela.presentation.components.LoadingIndicator
import com.jalvora.quiniela.presentation.components.PartidoCard
import com.jalvora.quiniela.presentation.components.TopAppBarQuiniela
import com.jalvora.quiniela.presentation.screens.home.HomeUiState
import com.jalvora.quiniela.presentation.screens.home.HomeViewModel
import com.jalvora.quiniela.presentation.screens.quiniela.QuinielaViewModel
import com.jalvora.quiniela.presentation.screens.quiniela.SuccessDialog
import com.jalvora.quiniela.presentation.screens.quiniela.enviarComprobanteWhatsApp
import com.jalvora.quiniela.presentation.screens.quiniela.WizardCardContent
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.Black
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.Gray50
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.Red
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary
import com.jalvora.quiniela.presentation.theme.Yellow

/**
 * The active sorteo: its header (pool, leaders, last winner, rules), the ten partidos to pick,
 * and registration through the wizard. Picks and registration live in QuinielaViewModel; the
 * header, the confirmed quinielas and the PDF come from HomeViewModel.
 */
@Composable
fun QuinielaActualScreen(
    quinielaViewModel: QuinielaViewModel = hiltViewModel(),
    homeViewModel: HomeViewModel = hiltViewModel()
) {
    // collectAsState makes the screen recompose whenever either view model emits a new state.
    val quinielaState = quinielaViewModel.uiState.collectAsState()
    val homeState = homeViewModel.uiState.collectAsState()
    // One snapshot of the quiniela state serves this whole pass, so every branch below reads
    // consistent values.
    val uiState = quinielaState.value
    val context = LocalContext.current

    Scaffold(
        topBar = { TopAppBarQuiniela(title = "Quiniela Actual") },
        containerColor = BackgroundDark
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Order matters: loading wins over an error, and the full-screen error appears only
            // while no partidos are loaded. A later error leaves the list in place and shows
            // inline further down. Only the quiniela state gates this; the header's state never
            // blocks the list.
            when {
                uiState.isLoading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                // Retry reloads both view models because the list mixes their data.
                uiState.error != null && uiState.partidos.isEmpty() -> ErrorMessage(
                    message = uiState.error,
                    onRetry = {
                        quinielaViewModel.refresh()
                        homeViewModel.refresh()
                    },
                    modifier = Modifier.align(Alignment.Center).padding(16.dp)
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    item { SorteoHeader(homeState.value, onToggleReglas = homeViewModel::toggleReglas) }

                    // Counts picks that are not null, so three entries with one null among them
                    // give 2.
                    item { SeleccionadosProgressItem(uiState.pronosticos.count { it != null })(this) }

                    // The list position drives both the pick shown and the card number, starting
                    // at 1. getOrNull shows no pick rather than failing when there are fewer picks
                    // than partidos. The resultado is matched by partido numero, not by position,
                    // and cards accept taps only while the quiniela state has registrations open.
                    itemsIndexed(uiState.partidos) { index, partido ->
                        PartidoCard(
                            partido = partido,
                            pronostico = uiState.pronosticos.getOrNull(index),
                            numero = index + 1,
                            onSeleccionar = PronosticoSelectionAction(quinielaViewModel, index)::invoke,
                            enabled = uiState.registrosAbiertos,
                            resultado = uiState.resultados.find { it.numero == partido.numero }
                        )
                    }

                    // Built from the quiniela state and view model, then applied to this item's
                    // scope.
                    item { RandomQuinielaItem(quinielaState, quinielaViewModel)(this) }

                    item {
                        // The inline error is left out while the wizard is open, so it does not
                        // sit behind the dialog.
                        if (uiState.error != null && !uiState.showWizard) {
                            Text(uiState.error, color = Red, style = MaterialTheme.typography.bodyMedium)
                        }
                        Button(
                            onClick = AbrirWizardAction(quinielaViewModel)::invoke,
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Black)
                        ) {
                            Text("📝 Registrar Quiniela", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                        }
                    }

                    // Given the home state and the Context that writing and sharing the PDF needs.
                    item { PdfDownloadItem(homeState, homeViewModel, context)(this) }
                }
            }

            // Composed only while showWizard is set, so it disappears as soon as the view model
            // clears the flag.
            if (uiState.showWizard) {
                Dialog(
                    onDismissRequest = quinielaViewModel::cerrarWizard,
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth(0.95f).wrapContentHeight(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(containerColor = Gray50)
                    ) {
                        // The wizard gets the whole state and reports every edit, step and
                        // confirmation back to the view model.
                        WizardCardContent(
                            uiState = uiState,
                            onNombreChange = quinielaViewModel::actualizarNombre,
                            onWhatsappChange = quinielaViewModel::actualizarWhatsapp,
                            onDismiss = quinielaViewModel::cerrarWizard,
                            onConfirmar = quinielaViewModel::confirmarQuiniela,
                            onSiguiente = quinielaViewModel::siguienteStep
                        )
                    }
                }
            }

            // Shows the saved id, picks and name kept from the registration rather than the live
            // form fields.
            if (uiState.showSuccess) {
                SuccessDialog(
                    quinielaId = uiState.successQuinielaId,
                    pronosticos = uiState.savedPronosticos,
                    nombre = uiState.savedNombre,
                    onDismiss = quinielaViewModel::cerrarSuccess,
                    onEnviarWhatsApp = { enviarComprobanteWhatsApp(context, uiState.successQuinielaId, uiState.savedNombre) }
                )
            }
        }
    }
}

/**
 * Sorteo, pool, current leaders, last winner and the rules that the pool applies.
 */
@Composable
private fun SorteoHeader(homeState: HomeUiState, onToggleReglas: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Without a sorteo, the number, name and registration status are skipped, but the
            // pool, leaders and rules still show.
            homeState.sorteo?.let { sorteo ->
                Text("Sorteo #${sorteo.numero}", color = GreenLight, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                // The sorteo name is optional and gets no line when null.
                sorteo.nombre?.let { Text(it, color = TextPrimary, style = MaterialTheme.typography.titleMedium) }
                // Open or closed here follows the home state, separate from the quiniela-state
                // flag that enables the partido cards.
                Text(
                    if (homeState.registrosAbiertos) "🟢 Registros abiertos" else "🔒 Registros cerrados",
                    color = if (homeState.registrosAbiertos) GreenLight else Yellow,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The first $ is literal and the second starts the template, so 1234.5 prints as
            // "$1234.50 MXN".
            Text(
                "💰 Acumulado: $${"%.2f".format(homeState.acumulado.monto)} MXN · ${homeState.acumulado.participantes} participantes",
                color = Yellow,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
            // Each leader shows as name and hit count, e.g. "Ana (7), Luis (6)"; an empty list
            // gets a placeholder line instead.
            Text(
                if (homeState.lideres.isEmpty()) "🥇 Líderes: aún sin aciertos"
                else "🥇 Líderes: " + homeState.lideres.joinToString(", ") { "${it.nombre} (${it.aciertos})" },
                color = TextPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            homeState.ultimoGanador?.let {
                Text(
                    "🏆 Último ganador: ${it.nombre} · $${"%.2f".format(it.monto)} MXN",
                    color = TextPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Whether the rules show is kept in HomeViewModel, so this button only asks it to flip
            // the flag.
            TextButton(onClick = onToggleReglas) {
                Text(if (homeState.showReglas) "Ocultar reglas" else "📖 Ver reglas", color = GreenLight)
            }
            if (homeState.showReglas) {
                // The rules are fixed text. The pool above is read from state, not computed from
                // them, though by rule 3 ten quinielas would collect $300 and make a $270 pool.
                listOf(
                    "1. Elige L (local), E (empate) o V (visitante) en los 10 partidos.",
                    "2. Cada quiniela cuesta $30 MXN.",
                    "3. El 90% de lo recaudado forma el acumulado.",
                    "4. Gana la quiniela con más aciertos.",
                    "5. Si hay empate, el premio se reparte entre los ganadores."
                ).forEach { Text(it, color = TextSecondary, style = MaterialTheme.typography.bodySmall) }
            }
            Spacer(Modifier.height(4.dp))
        }
    }
}
