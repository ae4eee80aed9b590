/*
 * Loads a closed draw and then its matches and results, publishing each step through one StateFlow
 * of ResultadosUiState. Each load sets isLoading and clears the error, then fetches the draw. On
 * success it stores the draw and passes its id to loadPartidosYResultados; on error it stops
 * loading and keeps the message. Loading runs once from init and again on each refresh call.
 */
package com.jalvora.quiniela.presentation.screens.resultados

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ResultadosViewModel @Inject constructor(
    private val getSorteoCerradoUseCase: GetSorteoCerradoUseCase,
    private val getPartidosUseCase: GetPartidosUseCase,
    private val getResultadosUseCase: GetResultadosUseCase
) : ViewModel() {

    /**
     * Only this class writes state; the UI reads the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(ResultadosUiState())
    val uiState: StateFlow<ResultadosUiState> = _uiState.asStateFlow()

    /**
     * Starts the first load at construction.
     */
    init {
        loadResultados()
    }

    fun loadResultados() {
        viewModelScope.launch {
            // Clears a previous error, so a retry after a failure shows only loading.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            // Primero obtener el sorteo cerrado
            when (val sorteoResult = getSorteoCerradoUseCase()) {
                is Resource.Success -> {
                    val sorteo = sorteoResult.data
                    _uiState.value = _uiState.value.copy(sorteo = sorteo)
                    // Suspends in the same coroutine, so matches and results are fetched only
                    // after the draw is stored.
                    loadPartidosYResultados(sorteo.id)
                }
                is Resource.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = sorteoResult.message
                    )
                }
                else -> {}
            }
        }
    }

    private suspend fun loadPartidosYResultados(sorteoId: Int) {
        // Ambas consultas se hacen antes de actualizar el estado
        val pResult = getPartidosUseCase(sorteoId)
        // Runs after the matches call returns, so both results are held before any state change.
        val rResult = getResultadosUseCase(sorteoId)

        // Cargar partidos
        when (pResult) {
            is Resource.Success -> {
                // Keeps at most the first 10 matches: 14 returned gives 10, and 6 gives 6. A
                // non-success result leaves the previous list in place.
                _uiState.value = _uiState.value.copy(
                    partidos = pResult.data.take(10)
                )
            }
            else -> {}
        }

        // Cargar resultados
        when (rResult) {
            is Resource.Success -> {
                // Only this results step sets isLoading to false after the draw succeeds.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    resultados = rResult.data
                )
            }
            is Resource.Error -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = rResult.message
                )
            }
            else -> {}
        }
    }

    /**
     * Each call launches a new coroutine without cancelling one still running.
     */
    fun refresh() {
        loadResultados()
    }
}
