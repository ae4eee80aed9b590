/*
 * Returns the repository's Resource of Partido entries for the given sorteoId exactly as received.
 * No sorting, filtering or error handling is added.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Partido
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetPartidosUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(sorteoId: Int): Resource<List<Partido>> {
        return repository.getPartidos(sorteoId)
    }
}
