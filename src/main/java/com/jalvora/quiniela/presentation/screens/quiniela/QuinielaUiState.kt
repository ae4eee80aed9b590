/*
 * Holds all state for the quiniela screen, from the loaded sorteo, partidos and resultados through
 * the entry wizard to the post-save confirmation.
 */
package com.jalvora.quiniela.presentation.screens.quiniela

import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.model.Sorteo

/**
 * isLoading defaults to true, so the screen starts out loading, and pronosticos always starts with
 * ten slots whatever number of partidos loads.
 */
data class QuinielaUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val sorteo: Sorteo? = null,
    val partidos: List<Partido> = emptyList(),
    val resultados: List<Resultado> = emptyList(),
    // One slot per match, empty until a pick is made
    val pronosticos: List<String?> = List(10) { null },
    val registrosAbiertos: Boolean = true,
    val showWizard: Boolean = false,
    val wizardStep: Int = 1,
    val nombre: String = "",
    val whatsapp: String = "",
    val showSuccess: Boolean = false,
    val successQuinielaId: String = "",
    val savedPronosticos: List<String> = emptyList(),
    val savedNombre: String = ""
)
