/*
 * Renders a full-width button, as a lazy list item, that exports all quinielas to a PDF using data
 * from the current home state. On click it sets the view model's generating flag, then reads
 * sorteo, todasQuinielas and acumulado from homeState and passes them to generateAndSharePdf.
 * Afterwards it clears the flag. The same flag disables the button and swaps its label.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import android.content.Context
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvora.quiniela.presentation.screens.home.HomeUiState
import com.jalvora.quiniela.presentation.screens.home.HomeViewModel
import com.jalvora.quiniela.presentation.theme.Black
import com.jalvora.quiniela.presentation.theme.Yellow

internal class PdfDownloadItem(
    private val homeState: State<HomeUiState>,
    private val homeViewModel: HomeViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        Button(
            onClick = {
                homeViewModel.setPdfGenerating(true)
                val sorteo = homeState.value.sorteo
                generateAndSharePdf(
                    context = context,
                    sorteoNumero = sorteo?.numero ?: 0,
                    quinielas = homeState.value.todasQuinielas,
                    acumulado = homeState.value.acumulado
                )
                homeViewModel.setPdfGenerating(false)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !homeState.value.pdfGenerating,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Yellow)
        ) {
            Text(
                text = if (homeState.value.pdfGenerating) "Generando..." else "📥 Descargar Pronósticos (PDF)",
                color = Black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
