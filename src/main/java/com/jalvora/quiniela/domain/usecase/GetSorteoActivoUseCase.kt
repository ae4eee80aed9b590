/*
 * Takes no arguments, so the repository alone decides which Sorteo counts as active. Its Resource
 * is returned unchanged.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.model.Sorteo
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetSorteoActivoUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(): Resource<Sorteo> {
        return repository.getSorteoActivo()
    }
}
