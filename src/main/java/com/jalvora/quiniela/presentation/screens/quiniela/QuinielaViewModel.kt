/*
 * Drives a screen where the user picks ten match predictions ("L", "E" or "V"), enters a name and
 * a WhatsApp number in a three-step wizard, and submits the ticket. On creation it loads the
 * active draw, then that draw's matches and results, and separately restores an in-progress
 * prediction list stored as a JSON string. Every change replaces the whole QuinielaUiState through
 * copy(), so collectors of uiState always receive a new value. Each pick is auto-saved. Confirming
 * stores the confirmed picks in savedPronosticos and resets the working list to ten nulls.
 */
package com.jalvora.quiniela.presentation.screens.quiniela

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.usecase.ClearQuinielaEnProgresoUseCase
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielaEnProgresoUseCase
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase
import com.jalvora.quiniela.domain.usecase.SaveQuinielaEnProgresoUseCase
import com.jalvora.quiniela.domain.usecase.SaveQuinielaUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Year
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class QuinielaViewModel @Inject constructor(
    private val getSorteoActivoUseCase: GetSorteoActivoUseCase,
    private val getPartidosUseCase: GetPartidosUseCase,
    private val getResultadosUseCase: GetResultadosUseCase,
    private val saveQuinielaUseCase: SaveQuinielaUseCase,
    private val saveQuinielaEnProgresoUseCase: SaveQuinielaEnProgresoUseCase,
    private val getQuinielaEnProgresoUseCase: GetQuinielaEnProgresoUseCase,
    private val clearQuinielaEnProgresoUseCase: ClearQuinielaEnProgresoUseCase
) : ViewModel() {

    /**
     * Every update reads the current value, copies it with changes and writes it back, so fields
     * that a method doesn't touch carry over unchanged.
     */
    private val _uiState = MutableStateFlow(QuinielaUiState())
    val uiState: StateFlow<QuinielaUiState> = _uiState.asStateFlow()
    
    private val gson = Gson()
    /**
     * Set before the coroutine is launched, so a second call to loadSavedQuiniela on the same
     * instance returns at once, even while the first restore is still running.
     */
    private var savedQuinielaLoaded = false

    /**
     * Both calls launch their own coroutine, and this code doesn't fix which one writes
     * pronosticos first. If the restore lands first, loadPartidos keeps those picks. If it lands
     * later, it replaces the ten nulls that loadPartidos set.
     */
    init {
        loadData()
        loadSavedQuiniela()
    }

    /**
     * isLoading is cleared only on an error here or inside loadPartidos. A result that is neither
     * Success nor Error leaves the spinner on.
     */
    private fun loadData() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            when (val sorteoResult = getSorteoActivoUseCase()) {
                is Resource.Success -> {
                    val sorteo = sorteoResult.data
                    _uiState.value = _uiState.value.copy(
                        sorteo = sorteo,
                        registrosAbiertos = sorteo.registrosAbiertos
                    )
                    loadPartidos(sorteo.id)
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
    
    /**
     * Partidos and resultados are fetched one after the other before either is checked. A failed
     * resultados call becomes an empty list instead of an error, so only a partidos failure
     * reaches the UI.
     */
    private suspend fun loadPartidos(sorteoId: Int) {
        val partidosResult = getPartidosUseCase(sorteoId)
        val resultadosResult = getResultadosUseCase(sorteoId)
        
        when (partidosResult) {
            is Resource.Success -> {
                val resultados = if (resultadosResult is Resource.Success) {
                    resultadosResult.data
                } else {
                    emptyList()
                }
                
                // Solo inicializar pronosticos si no hay ninguno ya seleccionado
                val currentPronosticos = _uiState.value.pronosticos
                // For example, a restored list of "L" followed by nine nulls has one non-null
                // entry, so it is kept. A list of ten nulls is swapped for a fresh list of ten
                // nulls.
                val pronosticos = if (currentPronosticos.any { it != null }) {
                    currentPronosticos
                } else {
                    MutableList(10) { null }
                }
                
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    partidos = partidosResult.data.take(10),
                    resultados = resultados,
                    pronosticos = pronosticos
                )
            }
            is Resource.Error -> {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = partidosResult.message
                )
            }
            else -> {}
        }
    }
    
    /**
     * Reads only the first emission of the stored string. A null or empty value leaves the current
     * picks as they are.
     */
    private fun loadSavedQuiniela() {
        if (savedQuinielaLoaded) return
        savedQuinielaLoaded = true
        
        viewModelScope.launch {
            getQuinielaEnProgresoUseCase().first()?.let { saved ->
                try {
                    if (saved.isEmpty()) return@launch
                    // Intentar parsear como arreglo de String
                    val pronosticosList = gson.fromJson(saved, Array<String>::class.java).toList()
                    // Asegurar que tengamos exactamente 10 elementos
                    val pronosticosCompletos = MutableList(10) { null as String? }
                    // Pads or trims to exactly ten entries. For example, ["L","E"] becomes L, E
                    // and eight nulls, and any element past index 9 is dropped.
                    pronosticosList.forEachIndexed { index, value ->
                        if (index < 10 && value != null) {
                            pronosticosCompletos[index] = value
                        }
                    }
                    _uiState.value = _uiState.value.copy(pronosticos = pronosticosCompletos)
                } catch (e: Exception) {
                    // Alternativa: leer como JsonArray, completando con nulls
                    try {
                        // This fallback reads the elements one by one. It pads a short array with
                        // null and ignores elements past the tenth. If this parse also throws, the
                        // state is left unchanged.
                        val jsonArray = gson.fromJson(saved, JsonArray::class.java)
                        val pronosticosList = mutableListOf<String?>()
                        for (i in 0 until 10) {
                            if (i < jsonArray.size()) {
                                pronosticosList.add(jsonArray.get(i)?.asString)
                            } else {
                                pronosticosList.add(null)
                            }
                        }
                        _uiState.value = _uiState.value.copy(pronosticos = pronosticosList)
                    } catch (e2: Exception) {
                        // Ignorar si no se puede parsear
                    }
                }
            }
        }
    }

    /**
     * An index outside the list makes the set call throw. That exception is swallowed, so the
     * state stays as it was. The list passed to the save is the new one, but nombre and whatsapp
     * are read when the coroutine runs.
     */
    fun seleccionarPronostico(partidoIndex: Int, opcion: String) {
        try {
            val currentState = _uiState.value
            val nuevosPronosticos = currentState.pronosticos.toMutableList()
            nuevosPronosticos[partidoIndex] = opcion
            _uiState.value = currentState.copy(
                pronosticos = nuevosPronosticos
            )
            // Auto-guardar el progreso
            viewModelScope.launch {
                try {
                    saveQuinielaEnProgresoUseCase(
                        nuevosPronosticos, 
                        _uiState.value.nombre, 
                        _uiState.value.whatsapp
                    )
                } catch (e: Exception) {
                    // Ignorar error de persistencia
                }
            }
        } catch (e: Exception) {
            // Si hay error, ignorar silenciosamente
        }
    }

    /**
     * Replaces all ten entries, including any the user had already chosen. Each entry is drawn on
     * its own from the three options, then auto-saved the same way as a manual pick.
     */
    fun generarQuinielaAleatoria() {
        try {
            val opciones = listOf("L", "E", "V")
            val nuevosPronosticos = (0 until 10).map { opciones.random() }
            
            _uiState.value = _uiState.value.copy(
                pronosticos = nuevosPronosticos
            )
            
            // Auto-guardar
            viewModelScope.launch {
                try {
                    saveQuinielaEnProgresoUseCase(
                        nuevosPronosticos, 
                        _uiState.value.nombre, 
                        _uiState.value.whatsapp
                    )
                } catch (e: Exception) {
                    // Ignorar error
                }
            }
        } catch (e: Exception) {
            // Si hay error, ignorar silenciosamente
        }
    }

    /**
     * The wizard opens only when all ten picks are non-null. For example, with seven picks set the
     * error reads "Faltan 3 pronósticos por elegir" and showWizard stays false.
     */
    fun abrirWizard() {
        val pronosticosValidos = _uiState.value.pronosticos
            .filterNotNull()
        
        if (pronosticosValidos.size < 10) {
            val faltantes = 10 - pronosticosValidos.size
            _uiState.value = _uiState.value.copy(
                error = "Faltan $faltantes pronósticos por elegir"
            )
            return
        }
        _uiState.value = _uiState.value.copy(
            showWizard = true,
            wizardStep = 1
        )
    }

    /**
     * Resets to step 1, so reopening always starts from the first step. The name and WhatsApp
     * already typed are kept.
     */
    fun cerrarWizard() {
        _uiState.value = _uiState.value.copy(
            showWizard = false,
            wizardStep = 1
        )
    }

    /**
     * Steps run from 1 to 3, and validation happens only when leaving step 2. The name must not be
     * blank after trimming. The WhatsApp value must be exactly ten digits after trimming, so "55
     * 1234 5678" fails because of its inner spaces. At step 3 this call changes nothing, not even
     * the error.
     */
    fun siguienteStep() {
        val currentState = _uiState.value
        val currentStep = currentState.wizardStep
        
        // Validar nombre y WhatsApp en step 2
        if (currentStep == 2) {
            val nombre = currentState.nombre.trim()
            val whatsapp = currentState.whatsapp.trim()
            
            if (nombre.isEmpty()) {
                _uiState.value = currentState.copy(
                    error = "Por favor ingresa tu nombre"
                )
                return
            }
            if (!whatsapp.matches(Regex("^\\d{10}$"))) {
                _uiState.value = currentState.copy(
                    error = "Ingresa un WhatsApp válido de 10 dígitos"
                )
                return
            }
        }
        
        if (currentStep < 3) {
            _uiState.value = currentState.copy(
                error = null,
                wizardStep = currentStep + 1
            )
        }
    }

    /**
     * Step 1 is the floor. Moving back also clears any validation error from the step being left.
     */
    fun anteriorStep() {
        val currentStep = _uiState.value.wizardStep
        if (currentStep > 1) {
            _uiState.value = _uiState.value.copy(error = null, wizardStep = currentStep - 1)
        }
    }

    /**
     * Clearing error on each keystroke hides a validation message as soon as the user edits the
     * field.
     */
    fun actualizarNombre(nombre: String) {
        _uiState.value = _uiState.value.copy(
            nombre = nombre,
            error = null
        )
    }

    fun actualizarWhatsapp(whatsapp: String) {
        _uiState.value = _uiState.value.copy(
            whatsapp = whatsapp,
            error = null
        )
    }

    /**
     * The id sent to the use case is "QB-", the current year, "-" and the first five characters of
     * a random UUID in upper case, such as QB-<year>-3F9A1. The success screen shows the id
     * returned in result.data, not this local value. sorteoId is null if the draw never loaded.
     * filterNotNull normally has no effect, because abrirWizard already required all ten picks.
     */
    fun confirmarQuiniela() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            
            val id = "QB-${Year.now()}-${UUID.randomUUID().toString().take(5).uppercase()}"
            val pronosticos = _uiState.value.pronosticos.filterNotNull()
            val nombre = _uiState.value.nombre.trim()
            val whatsapp = _uiState.value.whatsapp.trim()
            val sorteoId = _uiState.value.sorteo?.id
            
            when (val result = saveQuinielaUseCase(
                id = id,
                pronosticos = pronosticos,
                nombre = nombre,
                whatsapp = whatsapp,
                sorteoId = sorteoId
            )) {
                is Resource.Success -> {
                    // savedPronosticos and savedNombre hold what was submitted, because
                    // pronosticos is reset to ten nulls in this same copy. nombre and whatsapp
                    // themselves stay in state.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        showSuccess = true,
                        successQuinielaId = result.data.id,
                        // Guardar los pronósticos confirmados antes de limpiar el estado
                        savedPronosticos = pronosticos,
                        savedNombre = nombre,
                        // Limpiar el estado
                        showWizard = false,
                        pronosticos = MutableList(10) { null }
                    )
                }
                is Resource.Error -> {
                    // On failure the wizard stays open and the picks are kept, so the user can
                    // retry confirmarQuiniela.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = result.message
                    )
                }
                else -> {}
            }
        }
    }

    fun cerrarSuccess() {
        // Only the flag is cleared. savedPronosticos and successQuinielaId stay in state.
        _uiState.value = _uiState.value.copy(showSuccess = false)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Reruns only the draw and match loading. Current picks survive, because loadPartidos keeps
     * any non-null list.
     */
    fun refresh() {
        loadData()
    }
}
