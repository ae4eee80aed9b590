package com.jalvora.quiniela.domain.usecase

import com.jalvora.quiniela.domain.model.Quiniela
import com.jalvora.quiniela.domain.model.Resource
import com.jalvora.quiniela.domain.repository.QuinielaRepository

class SaveQuinielaUseCase(
    private val repository: QuinielaRepository
) {
    /**
     * The caller must supply the id; nothing here generates one. sorteoId may be null, and it and
     * the pronosticos order are forwarded unchanged.
     */
    suspend operator fun invoke(
        id: String,
        pronosticos: List<String>,
        nombre: String,
        whatsapp: String,
        sorteoId: Int?
    ): Resource<Quiniela> {
        return repository.saveQuiniela(id, pronosticos, nombre, whatsapp, sorteoId)
    }
}
