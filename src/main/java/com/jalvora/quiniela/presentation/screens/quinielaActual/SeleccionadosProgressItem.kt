/*
 * Renders a progress bar and a caption showing how many of ten pronósticos are selected, from a
 * count fixed when the item is constructed.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.theme.Gray200
import com.jalvora.quiniela.presentation.theme.GreenLight
import com.jalvora.quiniela.presentation.theme.TextSecondary

internal class SeleccionadosProgressItem(
    private val seleccionadosCount: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        LinearProgressIndicator(
            progress = seleccionadosCount / 10f,
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp)),
            color = GreenLight,
            trackColor = Gray200
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The caption repeats the same denominator of 10, so both places must change together if
        // the total ever changes.
        Text(
            "Pronósticos: $seleccionadosCount/10",
            color = TextSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
