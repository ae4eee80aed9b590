/*
 * Passes the draft picks, which may contain nulls, along with nombre and whatsapp to the
 * repository. Nothing is validated or returned.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.repository.QuinielaRepository

class SaveQuinielaEnProgresoUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(pronosticos: List<String?>, nombre: String, whatsapp: String) {
        repository.saveQuinielaEnProgreso(pronosticos, nombre, whatsapp)
    }
}
