/*
 * Returns the repository's Resource of Resultado entries for the given sorteoId exactly as
 * received. It adds no validation, sorting or error handling.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.model.Resultado
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetResultadosUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(sorteoId: Int): Resource<List<Resultado>> {
        return repository.getResultados(sorteoId)
    }
}
