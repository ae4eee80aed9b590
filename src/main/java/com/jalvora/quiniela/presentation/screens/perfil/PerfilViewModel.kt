/*
 * Loads the confirmed quinielas of the active sorteo and exposes them to the profile screen as one
 * read-only state flow. Loading runs once from init and can be rerun by calling loadMisQuinielas.
 * It first fetches the active sorteo, and only if that succeeds queries confirmed quinielas with
 * its id. Every change replaces the whole PerfilUiState through copy on a single MutableStateFlow.
 */
package com.jalvora.quiniela.presentation.screens.perfil

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.usecase.GetQuinielasConfirmadasUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PerfilViewModel @Inject constructor(
    private val getSorteoActivoUseCase: GetSorteoActivoUseCase,
    private val getQuinielasConfirmadasUseCase: GetQuinielasConfirmadasUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow(PerfilUiState())
    val uiState: StateFlow<PerfilUiState> = _uiState.asStateFlow()
    
    init {
        loadMisQuinielas()
    }
    
    fun loadMisQuinielas() {
        viewModelScope.launch {
            // Only isLoading changes here, so an earlier error stays set until a later failure
            // overwrites it or clearError runs.
            _uiState.value = _uiState.value.copy(isLoading = true)
            
            when (val sorteoResult = getSorteoActivoUseCase()) {
                is Resource.Success -> {
                    val sorteoId = sorteoResult.data.id
                    when (val result = getQuinielasConfirmadasUseCase(sorteoId)) {
                        is Resource.Success -> {
                            // Newest entries come first because the list is ordered by fecha
                            // descending: fechas 1, 3, 2 become 3, 2, 1.
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                misQuinielas = result.data.sortedByDescending { it.fecha }
                            )
                        }
                        is Resource.Error -> {
                            _uiState.value = _uiState.value.copy(
                                isLoading = false,
                                error = result.message
                            )
                        }
                        else -> {}
                    }
                }
                else -> {
                    // Any non-Success sorteo result, Error included, shows this fixed message and
                    // drops the use case's own message.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "No hay sorteo activo"
                    )
                }
            }
        }
    }
    
    fun toggleReglas() {
        // Each call flips the flag, so two calls in a row restore the previous visibility.
        _uiState.value = _uiState.value.copy(
            showReglas = !_uiState.value.showReglas
        )
    }
    
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
