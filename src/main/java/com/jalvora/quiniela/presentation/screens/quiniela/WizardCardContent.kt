/*
 * Renders the body of a three-step wizard card: a header with a step counter and close button, a
 * progress bar, the body for the current step, an optional error line, and a row with Cancel and
 * forward buttons. All displayed state comes from QuinielaUiState, and every user action goes out
 * through callbacks, so the caller decides when the step changes and when input is valid. The
 * close icon and Cancel both route to onDismiss. The forward button's action and its label both
 * branch on wizardStep < 3, so the two must stay in step.
 */
package com.jalvora.quiniela.presentation.screens.quiniela

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.theme.Black
import com.jalvora.quiniela.presentation.theme.Gray200
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.Red
import com.jalvora.quiniela.presentation.theme.TextSecondary

/**
 * Declared as a ColumnScope extension, so it can only be called from inside a Column. The name and
 * WhatsApp callbacks are passed through to the step 2 body only.
 */
@Composable
fun ColumnScope.WizardCardContent(
    uiState: QuinielaUiState,
    onNombreChange: (String) -> Unit,
    onWhatsappChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirmar: () -> Unit,
    onSiguiente: () -> Unit,
) {
    Column(modifier = Modifier.padding(20.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "PASO ${uiState.wizardStep} DE 3",
                color = TextSecondary,
                style = MaterialTheme.typography.labelMedium,
            )
            // Closing from the corner does exactly what Cancel does, since both use onDismiss.
            IconButton(onClick = onDismiss) { WizardCloseIcon() }
        }

        // The fraction tracks the step number: step 1 gives 1/3 ≈ 0.33, step 2 ≈ 0.67, and step 3
        // fills the bar.
        LinearProgressIndicator(
            progress = uiState.wizardStep / 3f,
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
            color = GreenLight,
            trackColor = Gray200,
        )

        Spacer(Modifier.height(20.dp))

        // There is no else branch, so a step outside 1..3 shows the header, the progress bar and
        // the buttons with an empty body.
        when (uiState.wizardStep) {
            1 -> ResumenStep(uiState = uiState)
            2 -> DatosStep(uiState = uiState, onNombreChange = onNombreChange, onWhatsappChange = onWhatsappChange)
            3 -> PagoStep()
        }

        // The error appears below whichever step is current, so one message slot serves every
        // step.
        if (uiState.error != null) {
            Spacer(Modifier.height(8.dp))
            Text(text = uiState.error, color = Red, style = MaterialTheme.typography.bodySmall)
        }

        Spacer(Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons take weight 1f, so they split the row width equally after the 12dp gap.
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = TextSecondary),
            ) { WizardCancelLabel() }

            Button(
                onClick = {
                    // Earlier steps advance; the last step confirms
                    if (uiState.wizardStep < 3) {
                        onSiguiente()
                    } else {
                        onConfirmar()
                    }
                },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = GreenLight),
            ) { WizardNextLabel(uiState) }
        }
    }
}

@Composable
internal fun WizardCloseIcon() {
    Icon(Icons.Default.Close, contentDescription = "Cerrar", tint = TextSecondary)
}

@Composable
internal fun WizardCancelLabel() {
    Text("Cancelar")
}

/**
 * The forward button advances on steps 1 and 2 and confirms on step 3.
 */
@Composable
internal fun WizardNextLabel(uiState: QuinielaUiState) {
    // Any step of 3 or more shows the confirm label, which matches the click handler calling
    // onConfirmar for those same values.
    Text(if (uiState.wizardStep < 3) "Siguiente →" else "✅ Confirmar", color = Black, fontWeight = FontWeight.Bold)
}
