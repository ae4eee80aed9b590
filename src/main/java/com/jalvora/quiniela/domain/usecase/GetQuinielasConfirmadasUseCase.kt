/*
 * Passes the nullable sorteoId through unchanged and returns the repository's Resource of
 * confirmed Quiniela entries with no extra filtering or mapping.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetQuinielasConfirmadasUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(sorteoId: Int?): Resource<List<Quiniela>> {
        return repository.getQuinielasConfirmadas(sorteoId)
    }
}
