/*
 * Renders the quiniela screen in Jetpack Compose from the QuinielaViewModel's uiState, and
 * forwards every user action to a view-model method instead of changing state locally.
 * QuinielaScreen picks a body (loading, error or content) and then draws the wizard and success
 * dialogs on top whenever their flags in uiState are set. QuinielaContent shows one card per match
 * and counts the picks made. WizardDialog steps through summary, contact data and payment
 * according to wizardStep. SuccessDialog shows the saved id and hands off to
 * enviarComprobanteWhatsApp, which opens a WhatsApp chat through an ACTION_VIEW intent. Text
 * fields and step changes only show on screen once the view model writes the new value back into
 * uiState.
 */
package com.jalvora.quiniela.presentation.screens.quiniela

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvora.quiniela.presentation.components.ErrorMessage
import com.jalvora.quiniela.presentation.components.LoadingIndicator
import com.jalvora.quiniela.presentation.components.PartidoCard
import com.jalvora.quiniela.presentation.theme.BackgroundDark
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.Gray300
import com.jalvora.quiniela.presentation.theme.Gray50
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.TextSecondary
import com.jalvora.quiniela.presentation.theme.Yellow

/**
 * Entry composable. By default the view model comes from hiltViewModel, which takes it from the
 * nearest ViewModelStoreOwner, so the same instance survives recomposition. Tests or previews can
 * pass their own instance.
 */
@Composable
fun QuinielaScreen(
    viewModel: QuinielaViewModel = hiltViewModel()
) {
    // collectAsState needs uiState to be a StateFlow, since no initial value is given. It
    // recomposes this screen on every new state, and the by delegate makes each read below see the
    // latest snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // The context is read during composition so the WhatsApp lambda further down can start an
    // activity later, when the button is clicked.
    val context = LocalContext.current

    // The top bar is a plain Text rather than an app bar. The paddingValues passed to the Box keep
    // the body from drawing underneath it.
    Scaffold(
        topBar = {
            Text(
                "⚽ Quiniela",
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = GreenLight
            )
        },
        containerColor = BackgroundDark
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Order decides the body. Loading wins over everything. An error replaces the list
            // only when no matches are loaded. For example, an error that arrives while 9 matches
            // are already in partidos falls through to the content, so the picks stay visible.
            when {
                uiState.isLoading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                // The elvis fallback gives message a non-null String without relying on a smart
                // cast of the error property, which was checked one line above.
                uiState.error != null && uiState.partidos.isEmpty() -> ErrorMessage(
                    message = uiState.error ?: "Error",
                    onRetry = { viewModel.refresh() },
                    modifier = Modifier.align(Alignment.Center).padding(16.dp)
                )
                else -> QuinielaContent(
                    uiState = uiState,
                    onSeleccionarPronostico = { idx, sel -> viewModel.seleccionarPronostico(idx, sel) },
                    onGenerarAleatoria = { viewModel.generarQuinielaAleatoria() },
                    onConfirmar = { viewModel.abrirWizard() }
                )
            }

            // Wizard Dialog
            if (uiState.showWizard) {
                // The dialogs are composed alongside the when block, not in place of it, so the
                // body stays composed underneath while a dialog is open.
                WizardDialog(
                    uiState = uiState,
                    onDismiss = { viewModel.cerrarWizard() },
                    onSiguiente = { viewModel.siguienteStep() },
                    onAtras = { viewModel.anteriorStep() },
                    onConfirmar = { viewModel.confirmarQuiniela() },
                    onNombreChange = { viewModel.actualizarNombre(it) },
                    onWhatsappChange = { viewModel.actualizarWhatsapp(it) }
                )
            }

            // Success Dialog
            if (uiState.showSuccess) {
                // This lambda captures successQuinielaId and savedNombre from the current uiState.
                // Because it is rebuilt on each recomposition, a click sends the values from the
                // latest state.
                SuccessDialog(
                    quinielaId = uiState.successQuinielaId,
                    pronosticos = uiState.savedPronosticos,
                    nombre = uiState.savedNombre,
                    onDismiss = { viewModel.cerrarSuccess() },
                    onEnviarWhatsApp = { enviarComprobanteWhatsApp(context, uiState.successQuinielaId, uiState.savedNombre) }
                )
            }
        }
    }
}

/**
 * Scrollable body: summary count, closed-registration notice, one PartidoCard per match, then the
 * action buttons.
 */
@Composable
private fun QuinielaContent(
    uiState: QuinielaUiState,
    onSeleccionarPronostico: (Int, String) -> Unit,
    onGenerarAleatoria: () -> Unit,
    onConfirmar: () -> Unit
) {
    // A null entry means a match without a pick. For example, pronosticos [a, null, b] gives 2.
    // The same count drives the header and the confirm button's label and enabled state.
    val seleccionadosCount = uiState.pronosticos.count { it != null }

    // Items are emitted in a fixed order: header, then the optional closed notice, then the
    // matches, then the buttons. Moving blocks here changes the on-screen order.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Header resumen
        item {
            // The header shows only how many picks exist. The total number of matches appears on
            // the confirm button.
            Text(
                "Pronósticos seleccionados: $seleccionadosCount",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = GreenLight
            )
        }

        // Si no hay registros abiertos, mostrar información
        if (!uiState.registrosAbiertos) {
            // This notice item exists only when registrosAbiertos is false. The match cards below
            // are still listed, and their onSeleccionar callbacks stay wired.
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Gray100)
                ) {
                    Text(
                        "ℹ️ Los registros están cerrados",
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        color = Yellow,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // Partidos - siempre visibles
        itemsIndexed(uiState.partidos) { idx, partido ->
            PartidoCard(
                partido = partido,
                pronostico = uiState.pronosticos.getOrNull(idx),
                numero = idx + 1,
                onSeleccionar = { sel -> onSeleccionarPronostico(idx, sel) }
            )
        }

        // Botones generales
        item {
            // Random generation is blocked while registration is closed. The confirm button below
            // has no such condition.
            Button(
                onClick = onGenerarAleatoria,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Yellow, contentColor = Color.Black),
                shape = RoundedCornerShape(16.dp),
                enabled = uiState.registrosAbiertos
            ) { Text("Generar Aleatoria") }
        }

        // This spacer is its own list item, so spacedBy adds 8dp on both sides of it. The gap
        // between the two buttons is therefore 8 + 8 + 8 = 24dp.
        item {
            Spacer(Modifier.height(8.dp))
        }

        item {
            // Confirm is enabled as soon as one pick exists, not only when all are made. Three
            // picks out of 9 matches gives the label "Confirmar (3/9)". The click only opens the
            // wizard; nothing is saved here.
            Button(
                onClick = onConfirmar,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Color.Black),
                shape = RoundedCornerShape(16.dp),
                enabled = seleccionadosCount > 0
            ) { Text("Confirmar (${seleccionadosCount}/${uiState.partidos.size})") }
        }
    }
}

/**
 * Three-step registration dialog: RESUMEN, then DATOS, then PAGO. The body and the right-hand
 * button both depend on wizardStep. Only PAGO shows the button that calls onConfirmar.
 */
@Composable
fun WizardDialog(
    uiState: QuinielaUiState,
    onDismiss: () -> Unit,
    onSiguiente: () -> Unit,
    onAtras: () -> Unit,
    onConfirmar: () -> Unit,
    onNombreChange: (String) -> Unit,
    onWhatsappChange: (String) -> Unit
) {
    // usePlatformDefaultWidth = false removes the platform's dialog width limit, so the card's
    // fillMaxWidth(0.95f) takes 95% of the window width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Gray50)
        ) {
            // Step content
            when (uiState.wizardStep) {
                // Steps are numbered 1 to 3. Any other value renders no step body, but the
                // navigation and cancel buttons still appear.
                1 -> ResumenStep(uiState)
                2 -> DatosStep(uiState, onNombreChange, onWhatsappChange)
                3 -> PagoStep()
            }

            // Botones de navegación
            Spacer(Modifier.height(16.dp))

            // Both buttons share the row with weight 1f each. On step 1, a Spacer of the same
            // weight takes the place of Atrás so Siguiente stays in the right half.
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Botón atrás
                if (uiState.wizardStep != 1) {
                    OutlinedButton(
                        onClick = onAtras,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = TextSecondary)
                    ) {
                        Text("← Atrás")
                    }
                } else {
                    Spacer(Modifier.weight(1f))
                }

                // Botón cancelar / siguiente / confirmar
                when (uiState.wizardStep) {
                    // Only step 3 offers confirmation. Every other step shows Siguiente, and
                    // nothing here checks nombre or whatsapp before onSiguiente advances the step.
                    3 -> {
                        Button(
                            onClick = onConfirmar,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Color.White)
                        ) {
                            Text("✅ Confirmar")
                        }
                    }
                    else -> {
                        Button(
                            onClick = onSiguiente,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Color.Black)
                        ) {
                            Text("Siguiente →")
                        }
                    }
                }
            }
            // Cancelar calls the same onDismiss as the dialog's onDismissRequest, so a tap outside
            // or the back button has the same effect.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Gray300, contentColor = Color.White)
            ) {
                Text("Cancelar")
            }
        }
    }
}

/**
 * Summary step. Picks are labelled with their position plus one, so skipped slots leave gaps in
 * the numbering. For example, [a, null, b] shows "1:a" and "3:b".
 */
@Composable
internal fun ResumenStep(uiState: QuinielaUiState) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("📋 Tu Quiniela", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = GreenLight)
        Spacer(Modifier.height(12.dp))
        // Pronósticos en fila
        Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Gray100).padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Only the picks that were made are listed, each under its own match number.
            uiState.pronosticos.forEachIndexed { idx, pred ->
                if (pred != null) Text(
                    text = "${idx + 1}:$pred",
                    style = MaterialTheme.typography.labelMedium,
                    color = GreenLight
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // The amount is fixed text, not computed from the number of picks. "$30" stays literal
        // because a Kotlin string template needs an identifier or a brace after $, and a digit is
        // neither.
        Text("Total a pagar: $30 MXN", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Yellow)
    }
}

/**
 * Both fields are controlled: each value comes from uiState, so typed text appears only after the
 * view model stores it through the callbacks.
 */
@Composable
internal fun DatosStep(uiState: QuinielaUiState, onNombreChange: (String) -> Unit, onWhatsappChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("👤 Tu Información", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = GreenLight)
        Spacer(Modifier.height(8.dp))
        Text("Necesitamos tus datos para CONTACTARTE si ganas", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
        Spacer(Modifier.height(16.dp))

        OutlinedTextField(
            value = uiState.nombre,
            onValueChange = onNombreChange,
            label = { Text("Nombre Completo *") },
            modifier = Modifier.fillMaxWidth(),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = GreenLight, unfocusedBorderColor = Gray300, focusedLabelColor = GreenLight)
        )

        Spacer(Modifier.height(12.dp))

        OutlinedTextField(
            value = uiState.whatsapp,
            onValueChange = { if (it.length <= 10) onWhatsappChange(it) },
            label = { Text("WhatsApp (10 dígitos) *") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth(),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = GreenLight, unfocusedBorderColor = Gray300, focusedLabelColor = GreenLight)
        )
    }
}

/**
 * Payment step. The context is read here because the copy buttons need the clipboard service and a
 * Toast.
 */
@Composable
internal fun PagoStep() {
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text("💳 Datos de Pago", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = GreenLight)
        Spacer(Modifier.height(8.dp))
        Text("Realiza tu pago y confirma por WhatsApp", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
        Spacer(Modifier.height(16.dp))

        Card(shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Gray100)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("CLABE:", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                        Text("000000000000000000", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
                    }
                    // This copies the same literal shown in the Text above, under the clip label
                    // "CLABE", and a short toast confirms it. Both literals must be changed
                    // together.
                    IconButton(onClick = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("CLABE", "000000000000000000"))
                        Toast.makeText(context, "CLABE copiada ✅", Toast.LENGTH_SHORT).show()
                    }) {
                        Icon(Icons.Default.ContentCopy, "Copiar", tint = GreenLight)
                    }
                }
                Spacer(Modifier.height(4.dp))
                Text("(M. Ejemplo)", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                Spacer(Modifier.height(12.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("WhatsApp:", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                        Text("520000000000", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
                    }
                    // Same pattern for the WhatsApp number: the copied text has to match the
                    // displayed text, and the toast confirms the copy.
                    IconButton(onClick = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("WhatsApp", "520000000000"))
                        Toast.makeText(context, "WhatsApp copiado ✅", Toast.LENGTH_SHORT).show()
                    }) {
                        Icon(Icons.Default.ContentCopy, "Copiar", tint = GreenLight)
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))
        Text("📝 Instrucciones:", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        Text("1. Realiza transferencia de $30 MXN", style = MaterialTheme.typography.bodySmall)
        // No quiniela ID is shown on this step. It appears in SuccessDialog after onConfirmar,
        // once the view model sets successQuinielaId.
        Text("2. En referencia pon tu ID de quiniela", style = MaterialTheme.typography.bodySmall)
        Text("3. Envía el comprobante por WhatsApp", style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Opens WhatsApp with the receipt for the saved quiniela.
 */
internal fun enviarComprobanteWhatsApp(context: Context, quinielaId: String, nombre: String) {
    // The message joins the id and name, for example "Comprobante de quiniela A1 (X)". Uri.encode
    // then percent-encodes spaces as %20, along with characters such as & or #, so the whole
    // message stays inside the single text query parameter.
    val mensaje = "Comprobante de quiniela $quinielaId ($nombre)"
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://wa.me/520000000000?text=${Uri.encode(mensaje)}")
    )
    // The intent goes out as is, with no chooser and no extra flags, so the system resolves the
    // link to whatever handler is installed for it.
    context.startActivity(intent)
}

/**
 * Uses default DialogProperties, so the platform's default dialog width applies, unlike
 * WizardDialog. The card shows the id and a fixed total, and both buttons only invoke their
 * callbacks.
 */
@Composable
fun SuccessDialog(
    quinielaId: String,
    pronosticos: List<String?>,
    nombre: String,
    onDismiss: () -> Unit,
    onEnviarWhatsApp: () -> Unit
) {
    // A tap outside or the back button calls the same onDismiss as the Cerrar button.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Gray50)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Encabezado
                Text("✅", style = MaterialTheme.typography.headlineMedium)
                Spacer(Modifier.height(8.dp))
                Text("¡QUINIELA GUARDADA ✓", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = GreenLight)
                Spacer(Modifier.height(16.dp))

                // ID de confirmación
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Gray100),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text("ID de Confirmación:", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                        Text(quinielaId, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = GreenLight)
                    }
                }

                Spacer(Modifier.height(12.dp))

                // Total
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Gray100),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text("Total:", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                        // This is also a fixed literal; it is not derived from the number of
                        // pronosticos.
                        Text("$30 MXN", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = GreenLight)
                    }
                }

                Spacer(Modifier.height(16.dp))

                // Botones
                Button(
                    onClick = onEnviarWhatsApp,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = GreenLight, contentColor = Color.Black),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("📱 Enviar Comprobante por WhatsApp", style = MaterialTheme.typography.labelLarge)
                }

                Spacer(Modifier.height(8.dp))

                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = TextSecondary),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("Cerrar")
                }
            }
        }
    }
}
