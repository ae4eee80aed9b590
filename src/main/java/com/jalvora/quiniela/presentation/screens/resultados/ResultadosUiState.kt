/*
 * Holds the results screen state: a loading flag that starts true, an optional error message, the
 * draw, its matches and its results.
 */
package com.jalvora.quiniela.presentation.screens.resultados

import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.model.Sorteo

data class ResultadosUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val sorteo: Sorteo? = null,
    val partidos: List<Partido> = emptyList(),
    val resultados: List<Resultado> = emptyList()
)
