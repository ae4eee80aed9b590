/*
 * Passes sorteoId to the repository and returns its Resource as is. The wrapped Ganador is
 * nullable, so callers must handle a missing value.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Ganador
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetGanadorUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(sorteoId: Int): Resource<Ganador?> {
        return repository.getGanador(sorteoId)
    }
}
