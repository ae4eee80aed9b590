/*
 * Hands back the repository's draft Flow of nullable String. It isn't suspend because it only
 * returns the Flow, which the caller collects.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.repository.QuinielaRepository
import kotlinx.coroutines.flow.Flow

class GetQuinielaEnProgresoUseCase(
    private val repository: QuinielaRepository
) {
    operator fun invoke(): Flow<String?> {
        return repository.getQuinielaEnProgreso()
    }
}
