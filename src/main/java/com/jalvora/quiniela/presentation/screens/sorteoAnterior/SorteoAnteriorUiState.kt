/*
 * Holds what the previous-draw screen shows; isLoading starts true, so the first frame shows
 * progress until the view model finishes loading or fails.
 */
package com.jalvora.quiniela.presentation.screens.sorteoAnterior

import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.model.Sorteo

data class SorteoAnteriorUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val sorteo: Sorteo? = null,
    val ultimoGanador: Ganador? = null,
    val partidos: List<Partido> = emptyList(),
    val resultados: List<Resultado> = emptyList()
)
