/*
 * Renders one match as a card row, with the match number and teams on the left, then the score or
 * pending text, then a small badge for the outcome code. Both display strings are worked out from
 * the optional Resultado before layout, and the composable keeps no state of its own.
 */
package com.jalvora.quiniela.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.GreenPale
import com.jalvora.quiniela.presentation.theme.Gray100
import com.jalvora.quiniela.presentation.theme.TextPrimary
import com.jalvora.quiniela.presentation.theme.TextSecondary
import com.jalvora.quiniela.presentation.theme.Yellow

/**
 * Resultado card with the score.
 * Shows "⏳ Pendiente" when golesLocal is null.
 */
@Composable
fun ResultadoCard(
    numero: Int,
    local: String,
    visitante: String,
    resultado: Resultado?,
    modifier: Modifier = Modifier,
) {
    // A null resultado also shows the pending text, since the safe call yields null. Otherwise the
    // goals are joined with a dash, so 2 and 1 give "2-1".
    val scoreText = if (resultado?.golesLocal == null) "⏳ Pendiente"
    else "${resultado.golesLocal}-${resultado.golesVisitante}"

    // The badge maps the outcome code to a fixed sample score and ignores the real goals, so "V"
    // shows "0-1" even for a 3-2 result. Any other code, or a null resultado, gives "-".
    val resultadoIndicador: String = when (resultado?.resultado) {
        "L" -> "1-0"
        "E" -> "0-0"
        "V" -> "0-1"
        else -> "-"
    }

    // The caller's modifier is applied only to this outer Card, and full width is always added to
    // it.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Gray100),
    ) {
        // Only the team column has a weight, so the score and badge keep their natural widths and
        // the team text takes the remaining space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Match number and teams
            Column(modifier = Modifier.weight(1f)) {
                Text(numero.toString(), color = TextSecondary, style = MaterialTheme.typography.labelSmall)
                Text("$local vs $visitante", color = TextPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            }

            // Score
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(scoreText, color = Yellow, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }

            // Keeps a fixed gap between the score text and the badge.
            Spacer(Modifier.width(8.dp))

            // Indicator
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(GreenPale.copy(alpha = 0.3f))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(resultadoIndicador, color = GreenLight, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
