/*
 * Returns the repository's Resource of Lider entries for the given sorteoId unchanged. No sorting,
 * filtering or error handling is added.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Lider
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetLideresActualesUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(sorteoId: Int): Resource<List<Lider>> {
        return repository.getLideresActuales(sorteoId)
    }
}
