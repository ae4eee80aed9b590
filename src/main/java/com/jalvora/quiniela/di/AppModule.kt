/*
 * Tells Hilt how to build the dependency chain. The application Context yields a DataStore of
 * Preferences, which backs LocalStorage. LocalStorage is the only input of QuinielaRepositoryImpl,
 * and that repository is bound to the QuinielaRepository interface and passed to every use case.
 * The first three providers are @Singleton in SingletonComponent, so the app shares one DataStore,
 * one LocalStorage and one repository. The use case providers have no scope, so Hilt builds a new
 * use case each time one is injected, all over the same repository.
 */
package com.jalvora.quiniela.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.jalvora.quiniela.data.local.LocalStorage
import com.jalvora.quiniela.data.local.getDataStore
import com.jalvora.quiniela.data.repository.QuinielaRepositoryImpl
import com.jalvora.quiniela.domain.repository.QuinielaRepository
import com.jalvora.quiniela.domain.usecase.ClearQuinielaEnProgresoUseCase
import com.jalvora.quiniela.domain.usecase.GetAcumuladoUseCase
import com.jalvora.quiniela.domain.usecase.GetGanadorUseCase
import com.jalvora.quiniela.domain.usecase.GetLideresActualesUseCase
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielaEnProgresoUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorIdUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorTelefonoUseCase
import com.jalvora.quiniela.domain.usecase.GetQuinielasConfirmadasUseCase
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase
import com.jalvora.quiniela.domain.usecase.SaveQuinielaEnProgresoUseCase
import com.jalvora.quiniela.domain.usecase.SaveQuinielaUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        return context.getDataStore()
    }
    
    /**
     * Because LocalStorage is a singleton, every reader of the draft Flow and every writer of the
     * draft go through the same DataStore.
     */
    @Provides
    @Singleton
    fun provideLocalStorage(dataStore: DataStore<Preferences>): LocalStorage {
        return LocalStorage(dataStore)
    }
    
    /**
     * Binds the interface to QuinielaRepositoryImpl explicitly, so injecting QuinielaRepository
     * anywhere yields this one instance with the shared LocalStorage.
     */
    @Provides
    @Singleton
    fun provideQuinielaRepository(localStorage: LocalStorage): QuinielaRepository {
        return QuinielaRepositoryImpl(localStorage)
    }
    
    /**
     * Unscoped: each injection site gets its own use case object, and that object holds only the
     * singleton repository.
     */
    @Provides
    fun provideGetSorteoActivoUseCase(repository: QuinielaRepository): GetSorteoActivoUseCase {
        return GetSorteoActivoUseCase(repository)
    }
    
    @Provides
    fun provideGetSorteoCerradoUseCase(repository: QuinielaRepository): GetSorteoCerradoUseCase {
        return GetSorteoCerradoUseCase(repository)
    }
    
    @Provides
    fun provideGetPartidosUseCase(repository: QuinielaRepository): GetPartidosUseCase {
        return GetPartidosUseCase(repository)
    }
    
    @Provides
    fun provideGetResultadosUseCase(repository: QuinielaRepository): GetResultadosUseCase {
        return GetResultadosUseCase(repository)
    }
    
    @Provides
    fun provideGetQuinielasConfirmadasUseCase(repository: QuinielaRepository): GetQuinielasConfirmadasUseCase {
        return GetQuinielasConfirmadasUseCase(repository)
    }
    
    @Provides
    fun provideGetQuinielaPorTelefonoUseCase(repository: QuinielaRepository): GetQuinielaPorTelefonoUseCase {
        return GetQuinielaPorTelefonoUseCase(repository)
    }
    
    @Provides
    fun provideGetQuinielaPorIdUseCase(repository: QuinielaRepository): GetQuinielaPorIdUseCase {
        return GetQuinielaPorIdUseCase(repository)
    }
    
    @Provides
    fun provideSaveQuinielaUseCase(repository: QuinielaRepository): SaveQuinielaUseCase {
        return SaveQuinielaUseCase(repository)
    }
    
    @Provides
    fun provideGetAcumuladoUseCase(repository: QuinielaRepository): GetAcumuladoUseCase {
        return GetAcumuladoUseCase(repository)
    }
    
    @Provides
    fun provideGetLideresActualesUseCase(repository: QuinielaRepository): GetLideresActualesUseCase {
        return GetLideresActualesUseCase(repository)
    }
    
    @Provides
    fun provideGetGanadorUseCase(repository: QuinielaRepository): GetGanadorUseCase {
        return GetGanadorUseCase(repository)
    }
    
    @Provides
    fun provideGetQuinielaEnProgresoUseCase(repository: QuinielaRepository): GetQuinielaEnProgresoUseCase {
        return GetQuinielaEnProgresoUseCase(repository)
    }
    
    /**
     * The draft use cases receive only the repository, so they reach LocalStorage only through it.
     */
    @Provides
    fun provideSaveQuinielaEnProgresoUseCase(repository: QuinielaRepository): SaveQuinielaEnProgresoUseCase {
        return SaveQuinielaEnProgresoUseCase(repository)
    }
    
    @Provides
    fun provideClearQuinielaEnProgresoUseCase(repository: QuinielaRepository): ClearQuinielaEnProgresoUseCase {
        return ClearQuinielaEnProgresoUseCase(repository)
    }
}
