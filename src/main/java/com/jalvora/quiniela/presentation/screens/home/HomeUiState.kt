/*
 * Immutable snapshot of what the home screen shows: draw data, leaderboard, search input and
 * result, and UI flags. Because it is a data class, each change yields a new instance through
 * copy, so one value always describes the whole screen.
 */
package com.jalvora.quiniela.presentation.screens.home

import com.jalvora.quiniela.domain.model.AcumuladoInfo
import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Lider
import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.model.Sorteo

/**
 * Defaults are the state before any data arrives: isLoading starts true, the accumulated info
 * holds zero values, and searchMode is NONE.
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val sorteo: Sorteo? = null,
    val acumulado: AcumuladoInfo = AcumuladoInfo(0, 0.0),
    val lideres: List<Lider> = emptyList(),
    val ultimoGanador: Ganador? = null,
    val registrosAbiertos: Boolean = true,
    val searchQuery: String = "",
    val quinielaBuscada: Quiniela? = null,
    val searchMode: SearchMode = SearchMode.NONE,
    val searchLoading: Boolean = false,
    val showReglas: Boolean = false,
    val todasQuinielas: List<Quiniela> = emptyList(),
    val pdfGenerating: Boolean = false,
    val resultadosSorteo: List<Resultado> = emptyList()
)
