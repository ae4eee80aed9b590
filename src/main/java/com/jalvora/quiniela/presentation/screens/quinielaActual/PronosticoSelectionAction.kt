/*
 * Binds one pronóstico row's index, so callers pass only the chosen opcion, which is forwarded to
 * QuinielaViewModel.seleccionarPronostico.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import com.jalvora.quiniela.presentation.screens.quiniela.QuinielaViewModel

internal class PronosticoSelectionAction(
    private val quinielaViewModel: QuinielaViewModel,
    private val index: Int
) {

    operator fun invoke(opcion: String) {
        quinielaViewModel.seleccionarPronostico(index, opcion)
    }
}
