/*
 * Renders the lazy-list item that fills a quiniela at random: a small spacer followed by a
 * full-width purple button whose click calls generarQuinielaAleatoria on the view model. The
 * button's enabled state is read from quinielaState.value.registrosAbiertos. It is clickable only
 * while that flag is true, and it recomposes when the state changes.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.screens.quiniela.QuinielaUiState
import com.jalvora.quiniela.presentation.screens.quiniela.QuinielaViewModel
import com.jalvora.quiniela.presentation.theme.Purple

internal class RandomQuinielaItem(
    private val quinielaState: State<QuinielaUiState>,
    private val quinielaViewModel: QuinielaViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // Adds an 8 dp gap above the button as part of this item itself, not as spacing set on the
        // list.
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = { quinielaViewModel.generarQuinielaAleatoria() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = quinielaState.value.registrosAbiertos,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Purple)
        ) {
            Text(
                text = "Escoger aleatoriamente",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
