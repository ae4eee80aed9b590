/*
 * Forwards the id to the repository and returns its Resource of Quiniela unchanged. The id is not
 * checked for blank or malformed values.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetQuinielaPorIdUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(id: String): Resource<Quiniela> {
        return repository.getQuinielaPorId(id)
    }
}
