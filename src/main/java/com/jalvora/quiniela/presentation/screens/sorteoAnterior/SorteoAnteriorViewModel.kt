/*
 * Loads the closed draw, then that draw's matches, results and winner, and publishes each step
 * into one state flow. loadData fetches the draw first and passes its id to
 * loadPartidosYResultados only on success. That function awaits the three requests and then copies
 * each outcome into the state. Loading ends either when the draw fails or after the winner step.
 */
package com.jalvora.quiniela.presentation.screens.sorteoAnterior

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.usecase.GetGanadorUseCase
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel de la pantalla de Sorteo Anterior.
 */
@HiltViewModel
class SorteoAnteriorViewModel @Inject constructor(
    private val getSorteoCerradoUseCase: GetSorteoCerradoUseCase,
    private val getPartidosUseCase: GetPartidosUseCase,
    private val getResultadosUseCase: GetResultadosUseCase,
    private val getGanadorUseCase: GetGanadorUseCase
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(SorteoAnteriorUiState())
    val uiState: StateFlow<SorteoAnteriorUiState> = _uiState.asStateFlow()
    
    init {
        loadData()
    }
    
    fun loadData() {
        viewModelScope.launch {
            // Clearing error here means a retry drops the message left by an earlier failed
            // attempt.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            // Any other Resource case leaves the state untouched, so isLoading stays true.
            when (val sorteoResult = getSorteoCerradoUseCase()) {
                is Resource.Success -> {
                    val sorteo = sorteoResult.data
                    _uiState.value = _uiState.value.copy(sorteo = sorteo)
                    // Runs in the same coroutine, so isLoading stays true until this suspend
                    // function returns.
                    loadPartidosYResultados(sorteo.id)
                }
                is Resource.Error -> _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = sorteoResult.message
                )
                else -> {}
            }
        }
    }
    
    private suspend fun loadPartidosYResultados(sorteoId: Int) {
        
        // The three requests run one after another; all finish before any result is written to the
        // state.
        val partidosResult = getPartidosUseCase(sorteoId)
        val resultadosResult = getResultadosUseCase(sorteoId)
        val winnerResult = getGanadorUseCase(sorteoId)
        
        if (partidosResult is Resource.Success) {
            // Only the first 10 matches are kept; a list of 14 becomes 10.
            _uiState.value = _uiState.value.copy(partidos = partidosResult.data.take(10))
        } else if (partidosResult is Resource.Error) {
            _uiState.value = _uiState.value.copy(error = partidosResult.message)
        }

        if (resultadosResult is Resource.Success)
            _uiState.value = _uiState.value.copy(resultados = resultadosResult.data)
        else if (resultadosResult is Resource.Error)
            // A later error replaces an earlier one, so only the last failing step's message is
            // shown.
            _uiState.value = _uiState.value.copy(error = resultadosResult.message)

        if (winnerResult is Resource.Success)
            // Only this step clears isLoading, whatever happened to matches and results.
            _uiState.value = _uiState.value.copy(isLoading = false, ultimoGanador = winnerResult.data)
        else if (winnerResult is Resource.Error)
            _uiState.value = _uiState.value.copy(isLoading = false, error = winnerResult.message)
        else
            _uiState.value = _uiState.value.copy(isLoading = false)

    }
    
    /**
     * Calls loadData, which starts a new coroutine.
     */
    fun refresh() {
        loadData()
    }
}
