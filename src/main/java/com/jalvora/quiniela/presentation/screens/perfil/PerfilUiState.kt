/*
 * Immutable profile-screen snapshot whose defaults describe an idle screen with no error, no
 * quinielas and rules hidden.
 */
package com.jalvora.quiniela.presentation.screens.perfil

import com.jalvora.quiniela.domain.model.Quiniela

data class PerfilUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val misQuinielas: List<Quiniela> = emptyList(),
    val showReglas: Boolean = false
)
