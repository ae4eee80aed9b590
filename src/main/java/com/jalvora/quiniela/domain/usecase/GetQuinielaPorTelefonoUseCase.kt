/*
 * Looks up Quiniela entries by phone number, passing telefono and the optional sorteoId through.
 * sorteoId defaults to null here, matching the interface default.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetQuinielaPorTelefonoUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(telefono: String, sorteoId: Int? = null): Resource<List<Quiniela>> {
        return repository.getQuinielasPorTelefono(telefono, sorteoId)
    }
}
