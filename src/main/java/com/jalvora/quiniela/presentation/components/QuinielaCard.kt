/*
 * Draws a clickable summary card for one quiniela: the name and a lowercase estado label share the
 * top row, and a progress bar with an "n/10" count sits below. The caller supplies progress as a
 * fraction of ten picks and handles taps; the card keeps no state.
 */
package com.jalvora.quiniela.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.domain.model.QuinielaEstado
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.Gray200
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.Red
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary
import com.jalvora.quiniela.presentation.theme.Yellow

/**
 * One quiniela: its owner, its estado in that estado's colour, and a bar of the picks made.
 */
@Composable
fun QuinielaCard(
    nombre: String,
    estado: QuinielaEstado,
    progreso: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Used as a value, this when must cover every QuinielaEstado, so a new estado will not compile
    // until it gets a colour here.
    val estadoColor = when (estado) {
        QuinielaEstado.CONFIRMADO -> GreenLight
        QuinielaEstado.PENDIENTE -> Yellow
        QuinielaEstado.CANCELADO -> Red
    }

    // clickable follows fillMaxWidth, so the whole width of the card responds to taps.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    nombre,
                    modifier = Modifier.weight(1f),
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // The enum name is lowercased for display, e.g. CONFIRMADO shows as "confirmado".
                Text(estado.name.lowercase(), color = estadoColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            }
            Spacer(Modifier.height(8.dp))
            // progress is read on a 0 to 1 scale: a quiniela with 3 of ten picks passes 0.3 and
            // fills 30% of the bar.
            LinearProgressIndicator(
                progress = progreso,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp)),
                color = GreenLight,
                trackColor = Gray200
            )
            Spacer(Modifier.height(4.dp))
            // Truncates rather than rounds, so 0.75 shows 7/10; the 10 is fixed here, not taken
            // from the number of partidos.
            Text("${(progreso * 10).toInt()}/10 pronósticos", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}
