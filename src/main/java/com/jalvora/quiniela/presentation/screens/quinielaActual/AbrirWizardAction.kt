/*
 * Lets callers open the wizard by invoking this object, which forwards to
 * QuinielaViewModel.abrirWizard.
 */
package com.jalvora.quiniela.presentation.screens.quinielaActual

import com.jalvora.quiniela.presentation.screens.quiniela.QuinielaViewModel

internal class AbrirWizardAction(private val quinielaViewModel: QuinielaViewModel) {
    operator fun invoke() {
        quinielaViewModel.abrirWizard()
    }
}
