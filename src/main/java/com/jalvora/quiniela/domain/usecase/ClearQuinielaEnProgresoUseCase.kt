/*
 * Removes the stored in-progress draft by calling the repository directly, and returns nothing.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.repository.QuinielaRepository

class ClearQuinielaEnProgresoUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke() {
        repository.clearQuinielaEnProgreso()
    }
}
