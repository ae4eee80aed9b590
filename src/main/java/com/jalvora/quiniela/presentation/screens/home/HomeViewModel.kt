/*
 * Holds the home screen's state in one HomeUiState flow and fills it from the use cases: the
 * active draw first, then its jackpot, leaders, confirmed entries and results, and then the winner
 * of the latest closed draw. Each load runs one after another in a single coroutine. Each update
 * copies the current state, so fields set by earlier steps are kept. Searching takes two calls in
 * order: actualizarSearchQuery classifies the text and stores a mode, and buscarQuiniela then
 * reads that mode to pick the lookup. The remaining methods only flip or reset single fields of
 * the state.
 */
package com.jalvora.quiniela.presentation.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.usecase.GetAcumuladoUseCase
import com.jalvora.quiniela.domain.usecase.GetGanadorUseCase
import com.jalvora.quiniela.domain.usecase.GetLideresActualesUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorIdUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorTelefonoUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielasConfirmadasUseCase
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getSorteoActivoUseCase: GetSorteoActivoUseCase,
    private val getSorteoCerradoUseCase: GetSorteoCerradoUseCase,
    private val getAcumuladoUseCase: GetAcumuladoUseCase,
    private val getLideresActualesUseCase: GetLideresActualesUseCase,
    private val getGanadorUseCase: GetGanadorUseCase,
    private val getQuinielaPorIdUseCase: GetQuinielaPorIdUseCase,
    private val getQuinielaPorTelefonoUseCase: GetQuinielaPorTelefonoUseCase,
    private val getQuinielasConfirmadasUseCase: GetQuinielasConfirmadasUseCase,
    private val getResultadosUseCase: GetResultadosUseCase
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads it through the read-only uiState view below.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created, so the screen needs no explicit first
     * call.
     */
    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // Clears any earlier error and marks loading. isLoading is cleared again either by
            // loadLideres, on success or error, or by the error branch below.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            // Cargar sorteo activo
            when (val result = getSorteoActivoUseCase()) {
                is Resource.Success -> {
                    val sorteo = result.data
                    _uiState.value = _uiState.value.copy(
                        sorteo = sorteo,
                        registrosAbiertos = sorteo.registrosAbiertos
                    )

                    // Cargar datos del sorteo
                    loadAcumulado(sorteo.id)
                    loadLideres(sorteo.id)
                    loadTodasQuinielas(sorteo.id)
                    loadResultados(sorteo.id)
                }
                is Resource.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
                }
                else -> {}
            }

            // Ganador: busca el último sorteo cerrado independientemente del activo
            loadUltimoGanador()
        }
    }

    /**
     * On error the previous acumulado is left unchanged and no message is shown.
     */
    private suspend fun loadAcumulado(sorteoId: Int) {
        when (val result = getAcumuladoUseCase(sorteoId)) {
            is Resource.Success -> {
                _uiState.value = _uiState.value.copy(acumulado = result.data)
            }
            is Resource.Error -> {
                // No hacer nada
            }
            else -> {}
        }
    }

    private suspend fun loadLideres(sorteoId: Int) {
        when (val result = getLideresActualesUseCase(sorteoId)) {
            is Resource.Success -> {
                _uiState.value = _uiState.value.copy(isLoading = false, lideres = result.data)
            }
            is Resource.Error -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
            else -> {}
        }
    }

    /**
     * Only a success changes todasQuinielas; any other result keeps the old list.
     */
    private suspend fun loadTodasQuinielas(sorteoId: Int) {
        when (val result = getQuinielasConfirmadasUseCase(sorteoId)) {
            is Resource.Success -> {
                _uiState.value = _uiState.value.copy(todasQuinielas = result.data)
            }
            else -> {}
        }
    }

    private suspend fun loadResultados(sorteoId: Int) {
        when (val result = getResultadosUseCase(sorteoId)) {
            is Resource.Success -> {
                _uiState.value = _uiState.value.copy(resultadosSorteo = result.data)
            }
            else -> {}
        }
    }

    /**
     * Pure helper that does not touch the state. It pairs predictions and results by index and
     * skips results that are still null, as well as predictions past the end of the results list.
     * It returns (hits, played). For example, predictions [A, B, C] against results [A, C, null]
     * give (1, 2).
     */
    fun calcularAciertos(quiniela: Quiniela, resultados: List<Resultado>): Pair<Int, Int> {
        var aciertos = 0
        var jugados = 0

        quiniela.pronosticos.forEachIndexed { index, pronostico ->
            if (index < resultados.size) {
                val resultado = resultados[index]
                if (resultado.resultado != null) {
                    jugados++
                    if (pronostico == resultado.resultado) {
                        aciertos++
                    }
                }
            }
        }

        return aciertos to jugados
    }

    /**
     * Any result other than success returns early, so the previously shown winner stays.
     */
    private suspend fun loadUltimoGanador() {
        // Buscar el último sorteo cerrado (independiente del activo)
        val ultimoSorteo = getSorteoCerradoUseCase()
        if (ultimoSorteo !is Resource.Success) return

        when (val result = getGanadorUseCase(ultimoSorteo.data.id)) {
            is Resource.Success -> {
                _uiState.value = _uiState.value.copy(ultimoGanador = result.data)
            }
            else -> {}
        }
    }

    /**
     * Reruns the full load, including clearing the error and setting isLoading.
     */
    fun refresh() {
        loadData()
    }

    /**
     * The mode comes from the untrimmed text: "QB-7" gives ID, "5512345678" gives TELEFONO, and "
     * QB-7" or "551234" gives NONE. Each change also clears the last found entry and the error, so
     * stale results don't stay on screen.
     */
    fun actualizarSearchQuery(query: String) {
        val mode = when {
            query.startsWith("QB-") -> SearchMode.ID
            query.length == 10 && query.all { it.isDigit() } -> SearchMode.TELEFONO
            else -> SearchMode.NONE
        }
        _uiState.value = _uiState.value.copy(
            searchQuery = query,
            searchMode = mode,
            quinielaBuscada = null,
            error = null
        )
    }

    fun buscarQuiniela() {
        // The query is trimmed here, but the mode was set from the raw text. A blank query returns
        // without launching anything.
        val query = _uiState.value.searchQuery.trim()
        if (query.isEmpty()) return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(searchLoading = true, error = null)

            // The mode comes from the state and was set by the last actualizarSearchQuery call.
            when (_uiState.value.searchMode) {
                SearchMode.ID -> {
                    when (val result = getQuinielaPorIdUseCase(query)) {
                        is Resource.Success -> {
                            _uiState.value = _uiState.value.copy(
                                quinielaBuscada = result.data,
                                searchLoading = false
                            )
                        }
                        is Resource.Error -> {
                            _uiState.value = _uiState.value.copy(
                                error = result.message,
                                searchLoading = false
                            )
                        }
                        else -> {}
                    }
                }
                SearchMode.TELEFONO -> {
                    // This is null if the active draw never loaded, and it is passed to the use
                    // case as-is.
                    val sorteoId = _uiState.value.sorteo?.id
                    when (val result = getQuinielaPorTelefonoUseCase(query, sorteoId)) {
                        is Resource.Success -> {
                            val quinielas = result.data
                            // Only the first entry of the returned list is shown. Any other
                            // entries for the same phone are ignored.
                            if (quinielas.isNotEmpty()) {
                                // Tomar la primera del sorteo activo
                                _uiState.value = _uiState.value.copy(
                                    quinielaBuscada = quinielas.first(),
                                    searchLoading = false
                                )
                            } else {
                                _uiState.value = _uiState.value.copy(
                                    error = "No encontrada en el sorteo activo",
                                    searchLoading = false
                                )
                            }
                        }
                        is Resource.Error -> {
                            _uiState.value = _uiState.value.copy(
                                error = result.message,
                                searchLoading = false
                            )
                        }
                        else -> {}
                    }
                }
                else -> {
                    // NONE lands here, so text that is neither an ID nor ten digits shows this
                    // hint instead of querying.
                    _uiState.value = _uiState.value.copy(
                        error = "Ingresa un ID (QB-...) o un teléfono de 10 dígitos",
                        searchLoading = false
                    )
                }
            }
        }
    }

    fun clearSearch() {
        // Resets the search fields but leaves searchLoading as it was.
        _uiState.value = _uiState.value.copy(
            searchQuery = "",
            searchMode = SearchMode.NONE,
            quinielaBuscada = null,
            error = null
        )
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun toggleReglas() {
        // Flips the current showReglas value read from the state.
        _uiState.value = _uiState.value.copy(showReglas = !_uiState.value.showReglas)
    }

    fun setPdfGenerating(generating: Boolean) {
        // Only records the flag for the UI; producing the PDF happens elsewhere, and the caller
        // must set it back to false.
        _uiState.value = _uiState.value.copy(pdfGenerating = generating)
    }
}
