/*
 * Forwards the nullable sorteoId to the repository and returns its Resource of AcumuladoInfo
 * unchanged, without adding any checks or mapping.
 */
package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.AcumuladoInfo
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class GetAcumuladoUseCase(
    private val repository: QuinielaRepository
) {
    suspend operator fun invoke(sorteoId: Int?): Resource<AcumuladoInfo> {
        return repository.getAcumulado(sorteoId)
    }
}
